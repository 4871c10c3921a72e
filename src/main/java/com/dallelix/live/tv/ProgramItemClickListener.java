/*
 * Handles a click on a programme row and acts by the programme's play status. Status 0 plays the
 * channel live and closes the guide. Status 1 books an appointment and flips to 3, while 3 cancels
 * the booking and flips back to 1. Status 2 stops playback, starts a replay of that slot and
 * closes the guide. After a booking change, it updates the row's status icon in place and reloads
 * owner.appointments from the presenter.
 */
package com.dallelix.live.tv;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.dallelix.live.pro.R;
import com.dallelix.live.tv.data.bean.ProgramInfo;

class ProgramItemClickListener implements AdapterView.OnItemClickListener {

	final ProgramGuideDialog owner;

	ProgramItemClickListener(ProgramGuideDialog programGuideDialog) {
        this.owner = programGuideDialog;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.restartTimer();
		// The row's programme is read again only when position differs from clickedPosition, which
		// DateSelectedListener resets to -1; otherwise the earlier selectedProgram is kept.
		if (owner.clickedPosition != position) {
            owner.selectedProgram = (ProgramInfo) parent.getAdapter().getItem(position);
		}
		if (owner.selectedProgram != null) {
		    int playStatus = owner.selectedProgram.getPlayStatus();
			if (playStatus == 0) {
				owner.presenter.playChannelById(owner.channel.getId());
				owner.dismiss();
			} else if (playStatus == 1) {
				// The status changes on the selected object itself, so a later click on the same
				// programme takes the cancel branch.
				owner.selectedProgram.setPlayStatus(3);
				owner.presenter.addAppointment(owner.channel.getId(), owner.channel.getTitle(),
						owner.selectedProgram.getPlayTitle(),
						owner.selectedProgram.getShowTime(),
                        owner.selectedProgram.getPlayStartTm());
				ImageView statusView = (ImageView) view.findViewById(R.id.iv_item_date_program_status);
				if (statusView != null) {
					statusView.setImageResource(R.drawable.ic_live_yiyuyue);
				}
                owner.appointments = owner.presenter.getAppointments(owner.channel.getId());
			} else if (playStatus == 2) {
				owner.presenter.endPlayback();
                owner.presenter.playReplay(owner.channel, owner.selectedProgram.getPlayTitle(),
						owner.selectedProgram.getPlayStartTm(), owner.selectedProgram.getPlayEndTm());
                owner.dismiss();
			} else if (playStatus == 3) {
				owner.selectedProgram.setPlayStatus(1);
				owner.presenter.cancelAppointment(owner.channel.getId(),
						owner.selectedProgram.getPlayStartTm());
				ImageView statusView = (ImageView) view.findViewById(R.id.iv_item_date_program_status);
				if (statusView != null) {
					statusView.setImageResource(R.drawable.ic_live_yuyue);
				}
                owner.appointments = owner.presenter.getAppointments(owner.channel.getId());
			}
		}
	}

}
