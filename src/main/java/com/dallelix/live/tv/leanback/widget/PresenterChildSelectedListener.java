/*
 * Passes grid child selection to the presenter, pairing the selected view with the grid view
 * holder captured at construction.
 */
package com.dallelix.live.tv.leanback.widget;

import android.support.v17.leanback.widget.OnChildSelectedListener;
import android.view.View;
import android.view.ViewGroup;

class PresenterChildSelectedListener implements OnChildSelectedListener {

    final VerticalGridPresenter presenter;
    private final VerticalGridPresenter.ViewHolder holder;

    PresenterChildSelectedListener(VerticalGridPresenter gridPresenter, VerticalGridPresenter.ViewHolder viewHolder) {
        presenter = gridPresenter;
        holder = viewHolder;
    }

    @Override
    public void onChildSelected(ViewGroup parent, View view, int position, long id) {
        // Position and id are dropped; only the holder and view reach the presenter.
        presenter.selectChildView(holder, view);

    }
}
