/*
 * Presents an Mdate as a focusable item inflated from layout_item_date. Binding shows the item's
 * week text in tv_program_week.
 */
package com.dallelix.live.tv.leanback.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dallelix.live.pro.R;
import com.dallelix.live.tv.data.bean.Mdate;

public class DateViewPresenter extends BaseDatePresenter<View> {

	public DateViewPresenter(Context context) {
		this(context, 0);
	}

	public DateViewPresenter(Context context, int cardThemeResId) {
		super(context);

	}

	@Override
	public void onBindViewHolder(Mdate mdate, View view) {
		// Pressing left from a date item moves focus to the view with id lv_channel, if the window
		// holds such a view.
		view.setNextFocusLeftId(R.id.lv_channel);
		TextView child = (TextView) view
				.findViewById(R.id.tv_program_week);

		// The layout must contain tv_program_week, or the lookup returns null and this call
		// throws.
		child.setText(mdate.getWeek());

	}

	@Override
	protected View onCreateView() {
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.layout_item_date, null);

		// Both flags are set so the item can hold focus in touch mode as well as through keys.
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);

		return view;
	}

}
