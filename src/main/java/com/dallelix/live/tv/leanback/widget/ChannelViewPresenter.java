/*
 * Presents a Channel as a focusable row that shows its title, its number and a programme line.
 * Binding first writes a fixed placeholder into the programme text. It then asks ChannelManager to
 * fetch the channel's EPG, passing a ProgramCallback built from this presenter, that text view and
 * the row view.
 */
package com.dallelix.live.tv.leanback.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dallelix.live.pro.R;
import com.dallelix.live.tv.auth.ChannelManager;
import com.dallelix.live.tv.data.bean.Channel;

public class ChannelViewPresenter extends BaseChannelPresenter<View> {

	public ChannelViewPresenter(Context context) {
		this(context, 0);
	}

	public ChannelViewPresenter(Context context, int cardThemeResId) {
		super(context);
	}

	@Override
	public void onBindViewHolder(Channel channel, View view) {
		TextView tvChannelName = (TextView) view
				.findViewById(R.id.tv_item_channel_name);
		TextView tvChannelNum = (TextView) view.findViewById(R.id.tv_item_channel_num);
		final TextView tvProgram = (TextView) view
				.findViewById(R.id.tv_item_channel_program);

		tvChannelName.setText(channel.getTitle());
		
		// Appending an empty string turns the number into text. An int passed directly to setText
		// would be taken as a string resource id.
		tvChannelNum.setText(channel.getNum()+"");

		// Reset on every bind so a reused row does not keep a programme line from an earlier
		// channel while the fetch is pending.
		tvProgram.setText("精彩节目");

		// A new fetch starts on every bind, so scrolling back to a row requests its EPG again.
		ChannelManager.getInstance().fetchChannelEpg(channel,
				new ProgramCallback(this, tvProgram, view));

	}

	@Override
	protected View onCreateView() {
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.layout_item_channel, null);
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		return view;
	}

}
