/*
 * Selection listener whose only effect is restarting the guide's dismiss timer, both when a row is
 * highlighted and when the selection clears.
 */
package com.dallelix.live.tv;

import android.view.View;
import android.widget.AdapterView;

class RefreshOnSelectListener implements AdapterView.OnItemSelectedListener {

    final ProgramGuideDialog owner;

    RefreshOnSelectListener(ProgramGuideDialog programGuideDialog) {
        this.owner = programGuideDialog;
    }

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		owner.restartTimer();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		owner.restartTimer();
	}

}
