/*
 * Presents a Categoty as a focusable item inflated from layout_item_categoty_child. Binding shows
 * the item's title in tv_item_categoty_child_name.
 */
package com.dallelix.live.tv.leanback.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dallelix.live.pro.R;
import com.dallelix.live.tv.data.bean.Categoty;

public class CategotyViewChildPresenter extends BaseCategotyPresenter<View> {

	public CategotyViewChildPresenter(Context context) {
		this(context, 0);
	}

	public CategotyViewChildPresenter(Context context, int cardThemeResId) {
		super(context);

	}

	@Override
	public void onBindViewHolder(Categoty categoty, View view) {

		// If the inflated layout lacks this id, findViewById returns null and the setText call
		// below throws.
		TextView child = (TextView) view
				.findViewById(R.id.tv_item_categoty_child_name);

		child.setText(categoty.getTitle());

	}

	@Override
	protected View onCreateView() {
		// Inflated with a null root, so layout parameters declared on the layout's root element
		// are not applied at this point.
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.layout_item_categoty_child, null);

		// Making the view focusable both normally and in touch mode lets it take focus from key
		// navigation and from touch.
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);

		return view;
	}

}
