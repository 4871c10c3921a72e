/*
 * Leanback Presenter base for Mdate items. It creates a ViewHolder around the view from
 * onCreateView. Its final bind and unbind methods cast the holder's view to T and the item to
 * Mdate, then delegate to the typed hooks that subclasses supply.
 */
package com.dallelix.live.tv.leanback.widget;

import android.content.Context;
import android.support.v17.leanback.widget.Presenter;
import android.view.View;
import android.view.ViewGroup;

import com.dallelix.live.tv.data.bean.Mdate;

public abstract class BaseDatePresenter<T extends View> extends Presenter {

	private final Context mContext;

	public BaseDatePresenter(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}

	public abstract void onBindViewHolder(Mdate mdate, T view);

	@Override
	public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
		// A non-Mdate item throws ClassCastException on this cast. The cast to T is unchecked, so
		// a mismatched view only fails at the subclass's use of it.
		T view = (T) viewHolder.view;
		onBindViewHolder((Mdate) item, view);
	}

	protected abstract T onCreateView();

	@Override
	public final ViewHolder onCreateViewHolder(ViewGroup parent) {
		// onCreateView receives no parent, so the view is built without one.
		T view = onCreateView();

		return new ViewHolder(view);
	}

	@Override
	public final void onUnbindViewHolder(ViewHolder viewHolder) {
		T view = (T) viewHolder.view;
		onUnbindViewHolder(view);
	}

	/**
	 * No-op unless a subclass overrides it to release per-item resources.
	 */
	public void onUnbindViewHolder(T view) {
	}

}
