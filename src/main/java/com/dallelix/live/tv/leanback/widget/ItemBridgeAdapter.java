package com.dallelix.live.tv.leanback.widget;

import android.database.DataSetObserver;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.Presenter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Bridges an ArrayObjectAdapter to a grid: each row view is made and bound by the adapter's
 * Presenter, and the row's ViewHolder is kept as the view's tag.
 */
public class ItemBridgeAdapter extends BaseAdapter {

    private ArrayObjectAdapter mAdapter;
    private final DataSetObserver mDataObserver = new BridgeDataObserver(this);
    private ZoomFocusHighlight mFocusHighlight;

    /**
     * A row: the presenter's holder and the item bound to it.
     */
    public class ViewHolder implements View.OnFocusChangeListener {
        final Presenter mPresenter;
        final Presenter.ViewHolder mHolder;
        public final View itemView;
        Object mItem;

        ViewHolder(Presenter presenter, Presenter.ViewHolder holder) {
            mPresenter = presenter;
            mHolder = holder;
            itemView = holder.view;
        }

        public Presenter.ViewHolder getViewHolder() {
            return mHolder;
        }

        public Object getItem() {
            return mItem;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (mFocusHighlight != null) {
                mFocusHighlight.onItemFocused(itemView, hasFocus);
            }
        }
    }

    public ItemBridgeAdapter() {
    }

    /**
     * Shows the items of adapter, following its later changes; null empties the grid.
     */
    public void setAdapter(ArrayObjectAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerObserver(mDataObserver);
        }
        notifyDataSetChanged();
    }

    public void setFocusHighlight(ZoomFocusHighlight focusHighlight) {
        mFocusHighlight = focusHighlight;
    }

    @Override
    public int getCount() {
        return mAdapter == null ? 0 : mAdapter.size();
    }

    @Override
    public Object getItem(int position) {
        return mAdapter.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            Presenter presenter = mAdapter.getPresenter();
            holder = new ViewHolder(presenter, presenter.onCreateViewHolder(parent));
            holder.itemView.setTag(holder);
            holder.itemView.setOnFocusChangeListener(holder);
            onCreate(holder);
        } else {
            // A recycled row is unbound from its old item first.
            holder = (ViewHolder) convertView.getTag();
            holder.mPresenter.onUnbindViewHolder(holder.mHolder);
            onUnbind(holder);
        }
        holder.mItem = mAdapter.get(position);
        holder.mPresenter.onBindViewHolder(holder.mHolder, holder.mItem);
        onBind(holder);
        // The row goes into the grid as soon as it is returned.
        onAttachedToWindow(holder);
        return holder.itemView;
    }

    /**
     * Called once, after a row view is made.
     */
    protected void onCreate(ViewHolder viewHolder) {
    }

    /**
     * Called after the row is bound to its item.
     */
    protected void onBind(ViewHolder viewHolder) {
    }

    /**
     * Called after the row is unbound, before it is bound to another item.
     */
    protected void onUnbind(ViewHolder viewHolder) {
    }

    /**
     * Called when the bound row is handed to the grid.
     */
    protected void onAttachedToWindow(ViewHolder viewHolder) {
    }
}
