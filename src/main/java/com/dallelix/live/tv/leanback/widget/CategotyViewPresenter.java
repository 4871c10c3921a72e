/*
 * Presents a Categoty as a focusable item inflated from layout_item_categoty. Binding writes the
 * item's title into tv_item_categoty_name.
 */
package com.dallelix.live.tv.leanback.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dallelix.live.pro.R;
import com.dallelix.live.tv.data.bean.Categoty;

public class CategotyViewPresenter extends BaseCategotyPresenter<View> {

	public CategotyViewPresenter(Context context) {
		this(context, 0);
	}

	public CategotyViewPresenter(Context context, int cardThemeResId) {
		super(context);
	}

	@Override
	public void onBindViewHolder(Categoty categoty, View view) {
		// The layout must contain this id. Otherwise the lookup returns null and setText throws.
		TextView text = (TextView) view.findViewById(R.id.tv_item_categoty_name);

		text.setText(categoty.getTitle());

	}

	@Override
	protected View onCreateView() {
		// With a null root, the root element's layout parameters are not applied when this view is
		// inflated.
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.layout_item_categoty, null);
		// Both focus flags are set so the item can hold focus with or without touch mode.
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);

		return view;
	}

}
