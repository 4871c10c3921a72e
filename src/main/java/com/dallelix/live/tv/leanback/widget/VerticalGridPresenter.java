package com.dallelix.live.tv.leanback.widget;

import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.OnItemViewClickedListener;
import android.support.v17.leanback.widget.OnItemViewSelectedListener;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.VerticalGridView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Presents an ArrayObjectAdapter in a VerticalGridView taken from the given layout, and reports
 * the selected item to the OnItemViewSelectedListener.
 */
public class VerticalGridPresenter extends Presenter {

    private final int mLayoutResId;
    private final int mGridViewId;
    private int mNumColumns = 1;
    private OnItemViewSelectedListener mOnItemViewSelectedListener;
    private OnItemViewClickedListener mOnItemViewClickedListener;

    public static class ViewHolder extends Presenter.ViewHolder {
        final VerticalGridView mGridView;
        final ItemBridgeAdapter mItemBridgeAdapter;

        public ViewHolder(View view, VerticalGridView gridView, ItemBridgeAdapter itemBridgeAdapter) {
            super(view);
            mGridView = gridView;
            mItemBridgeAdapter = itemBridgeAdapter;
        }

        public VerticalGridView getGridView() {
            return mGridView;
        }
    }

    /**
     * layoutResId is inflated for each holder; gridViewId is the grid inside it.
     */
    public VerticalGridPresenter(int layoutResId, int gridViewId) {
        mLayoutResId = layoutResId;
        mGridViewId = gridViewId;
    }

    public void setNumberOfColumns(int numColumns) {
        mNumColumns = numColumns;
    }

    public void setOnItemViewSelectedListener(OnItemViewSelectedListener listener) {
        mOnItemViewSelectedListener = listener;
    }

    public OnItemViewClickedListener getOnItemViewClickedListener() {
        return mOnItemViewClickedListener;
    }

    /**
     * The holder's view is the root of the inflated layout, not yet added to parent.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        VerticalGridView gridView = (VerticalGridView) root.findViewById(mGridViewId);
        gridView.setNumColumns(mNumColumns);
        ViewHolder vh = new ViewHolder(root, gridView, new GridItemBridgeAdapter(this));
        gridView.setOnChildSelectedListener(new PresenterChildSelectedListener(this, vh));
        return vh;
    }

    /**
     * item is the ArrayObjectAdapter whose items the grid shows.
     */
    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        ViewHolder vh = (ViewHolder) viewHolder;
        vh.mItemBridgeAdapter.setAdapter((ArrayObjectAdapter) item);
        vh.getGridView().setAdapter(vh.mItemBridgeAdapter);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ViewHolder vh = (ViewHolder) viewHolder;
        vh.mItemBridgeAdapter.setAdapter(null);
        vh.getGridView().setAdapter(null);
    }

    /**
     * Tells the listener which item the selected child view shows; a child without a row holder
     * is reported as no item.
     */
    void selectChildView(ViewHolder vh, View view) {
        if (mOnItemViewSelectedListener != null) {
            ItemBridgeAdapter.ViewHolder ibh = view == null ? null : (ItemBridgeAdapter.ViewHolder) view.getTag();
            if (ibh == null) {
                mOnItemViewSelectedListener.onItemSelected(null, null, null, null);
            } else {
                mOnItemViewSelectedListener.onItemSelected(ibh.getViewHolder(), ibh.getItem(), null, null);
            }
        }
    }
}
