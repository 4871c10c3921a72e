/*
 * Forwards a click on a bound grid item to the presenter's item-clicked listener, passing that
 * item's presenter view holder and item, and null for both row arguments.
 */
package com.dallelix.live.tv.leanback.widget;

import android.view.View;

/**
 * 点击监听器，在 adapter 的 onBind 中创建
 */
class BridgeItemClickListener implements View.OnClickListener {
    private final ItemBridgeAdapter.ViewHolder holder;
    final GridItemBridgeAdapter adapter;

    BridgeItemClickListener(GridItemBridgeAdapter adapter, ItemBridgeAdapter.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        // The listener is read again at click time, so a click does nothing if the callback was
        // cleared after binding.
        if (adapter.presenter.getOnItemViewClickedListener() != null) {
            adapter.presenter.getOnItemViewClickedListener().onItemClicked(holder.getViewHolder(), holder.getItem(), null, null);
        }
    }
}
