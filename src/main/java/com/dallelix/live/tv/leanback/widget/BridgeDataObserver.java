package com.dallelix.live.tv.leanback.widget;

import android.database.DataSetObserver;

/**
 * Passes changes of the ArrayObjectAdapter on to the grid through its bridge adapter.
 */
class BridgeDataObserver extends DataSetObserver {

    final ItemBridgeAdapter adapter;

    BridgeDataObserver(ItemBridgeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        adapter.notifyDataSetChanged();
    }
}
