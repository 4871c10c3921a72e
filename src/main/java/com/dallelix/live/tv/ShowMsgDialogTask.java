/*
 * Runnable that shows a MsgDialog for one message on the live activity. It then records that
 * message's id under sk_dialog_msg_id in the preference store.
 */
package com.dallelix.live.tv;

import com.dallelix.live.pro.R;
import com.dallelix.live.tv.data.bean.MsgInfo;
import com.dallelix.live.tv.utils.PreferenceStore;

class ShowMsgDialogTask implements Runnable {
    private final MsgInfo info;
    final LiveActivity activity;
    ShowMsgDialogTask(LiveActivity activity, MsgInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        (new MsgDialog(this.activity, R.style.dialog, this.info)).show();
        PreferenceStore.getInstance().putValue("sk_dialog_msg_id", this.info.getId());
    }
}
