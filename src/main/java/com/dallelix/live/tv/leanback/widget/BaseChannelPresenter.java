/*
 * Leanback Presenter base for Channel items. It wraps the view from onCreateView in a ViewHolder.
 * Its final bind and unbind methods cast the holder's view to T and the item to Channel, then
 * forward them to the typed hooks that subclasses implement.
 */
package com.dallelix.live.tv.leanback.widget;

import android.content.Context;
import android.support.v17.leanback.widget.Presenter;
import android.view.View;
import android.view.ViewGroup;

import com.dallelix.live.tv.data.bean.Channel;

public abstract class BaseChannelPresenter<T extends View> extends Presenter {

	private final Context mContext;

	public BaseChannelPresenter(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}

	public abstract void onBindViewHolder(Channel channel, T view);

	@Override
	public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
		// Binding anything other than a Channel throws ClassCastException. The cast to T is
		// unchecked and only fails later, where the view is used as T.
		T view = (T) viewHolder.view;
		onBindViewHolder((Channel) item, view);
	}

	protected abstract T onCreateView();

	@Override
	public final ViewHolder onCreateViewHolder(ViewGroup parent) {
		// The parent ViewGroup is ignored, so onCreateView builds the view without it.
		T view = onCreateView();

		return new ViewHolder(view);
	}

	@Override
	public final void onUnbindViewHolder(ViewHolder viewHolder) {
		T view = (T) viewHolder.view;
		onUnbindViewHolder(view);
	}

	/**
	 * Empty by default, so subclasses override it only when they hold per-item state.
	 */
	public void onUnbindViewHolder(T view) {
	}

}
