/*
 * Handles a date being highlighted in the guide's date row. It restarts the dismiss timer, resets
 * the programme positions and updates the date labels. It then asks the presenter for that date's
 * EPG for the current channel. The reply goes to a ProgramInfoCallback, which posts list updates
 * through the selected item's view. Without a date or a channel, the programme list is emptied at
 * once.
 */
package com.dallelix.live.tv;

import android.support.v17.leanback.widget.OnItemViewSelectedListener;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.Row;
import android.support.v17.leanback.widget.RowPresenter;

import com.dallelix.live.tv.data.bean.Mdate;
import com.dallelix.live.tv.utils.LogUtils;

class DateSelectedListener implements OnItemViewSelectedListener {

    final ProgramGuideDialog owner;

    DateSelectedListener(ProgramGuideDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                               RowPresenter.ViewHolder rowViewHolder, Row row) {
        LogUtils.info("onItemViewSelectedListener ");
        owner.restartTimer();
        // Gives -1 when the item is not in owner.dates, and that value is passed to
        // updateDateLabels unchanged.
        int index = owner.dates.indexOf(item);
        // -1 matches no row, so ProgramItemClickListener reads selectedProgram afresh on the next
        // click.
        owner.clickedPosition = -1;
        owner.selectedProgramPos = 0;
        Mdate mdate = (Mdate) item;
        owner.updateDateLabels(index);
        if (mdate != null && owner.channel != null) {
        	owner.presenter.queryChannelEpg(owner.channel.getEpg_id(), mdate.getDate(),
                    new ProgramInfoCallback(this, itemViewHolder));
        } else {
        	LogUtils.info("mdate == null|| mChannel== null");
        	owner.programAdapter.clear();
        	owner.programList.setAdapter(null);
        }
    }

}
