/*
 * Leanback Presenter base that turns the generic ViewHolder callbacks into typed ones for Categoty
 * items. onCreateViewHolder wraps whatever view onCreateView returns. The final bind and unbind
 * methods cast the holder's view to T and the item to Categoty, then call the subclass hooks.
 */
package com.dallelix.live.tv.leanback.widget;

import android.content.Context;
import android.support.v17.leanback.widget.Presenter;
import android.view.View;
import android.view.ViewGroup;

import com.dallelix.live.tv.data.bean.Categoty;

public abstract class BaseCategotyPresenter<T extends View> extends Presenter {

	private final Context mContext;

	public BaseCategotyPresenter(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}

	public abstract void onBindViewHolder(Categoty categoty, T view);

	@Override
	public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
		// An item that is not a Categoty throws ClassCastException here. The cast to T is
		// unchecked, so a wrong view type only fails where the subclass uses it.
		T view = (T) viewHolder.view;
		onBindViewHolder((Categoty) item, view);
	}

	protected abstract T onCreateView();

	@Override
	public final ViewHolder onCreateViewHolder(ViewGroup parent) {
		// The parent is not passed on, so subclasses create their view without it.
		T view = onCreateView();

		return new ViewHolder(view);
	}

	@Override
	public final void onUnbindViewHolder(ViewHolder viewHolder) {
		T view = (T) viewHolder.view;
		onUnbindViewHolder(view);
	}

	/**
	 * Does nothing by default, and subclasses override it to clear per-item state.
	 */
	public void onUnbindViewHolder(T view) {
	}

}
