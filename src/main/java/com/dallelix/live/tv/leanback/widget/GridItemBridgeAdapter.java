/*
 * Connects grid items to the presenter. Each created item view that is a ViewGroup becomes a
 * transition group. Bound views get a click listener only while the presenter has a click
 * callback, and unbinding removes that listener. Items are marked activated when attached to the
 * window.
 */
package com.dallelix.live.tv.leanback.widget;

import android.support.v17.leanback.transition.TransitionHelper;
import android.view.ViewGroup;

class GridItemBridgeAdapter extends ItemBridgeAdapter {

    final VerticalGridPresenter presenter;

    GridItemBridgeAdapter(VerticalGridPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(ItemBridgeAdapter.ViewHolder viewHolder) {
        if (viewHolder.itemView instanceof ViewGroup) {
            TransitionHelper.setTransitionGroup((ViewGroup) viewHolder.itemView, true);
        }
    }

    @Override
    public void onBind(final ItemBridgeAdapter.ViewHolder viewHolder) {
        // The check runs at bind time, so a callback set later applies only to views bound after
        // it.
        if (presenter.getOnItemViewClickedListener() != null) {
            viewHolder.getViewHolder().view.setOnClickListener(new BridgeItemClickListener(this, viewHolder));
        }

    }

    @Override
    public void onAttachedToWindow(ItemBridgeAdapter.ViewHolder holder) {
        holder.itemView.setActivated(true);
    }


    @Override
    public void onUnbind(ItemBridgeAdapter.ViewHolder viewHolder) {
        if (presenter.getOnItemViewClickedListener() != null) {
            viewHolder.getViewHolder().view.setOnClickListener(null);
        }

    }


}
