/*
 * Receives the EPG reply string for one selected date and answers with a task posted on the date
 * item's view, so UI changes run on the main thread. A non-empty reply is parsed into ProgramInfo
 * objects. A list with entries goes to UpdateProgramListTask, and a null or empty parse goes to
 * ClearProgramListTask. An empty reply goes to ClearProgramInfoTask. The tasks reach the dialog
 * through parent.
 */
package com.dallelix.live.tv;

import android.support.v17.leanback.widget.Presenter;
import android.text.TextUtils;

import com.dallelix.live.tv.data.bean.ProgramInfo;
import com.dallelix.live.tv.utils.JsonUtils;
import com.dallelix.live.tv.utils.LogUtils;

import java.util.List;

class ProgramInfoCallback implements StringCallback {

    private final Presenter.ViewHolder holder;
    final DateSelectedListener parent;

    ProgramInfoCallback(DateSelectedListener dateSelectedListener, Presenter.ViewHolder itemViewHolder) {
        this.parent = dateSelectedListener;
        this.holder = itemViewHolder;
    }

    @Override
    public void onResult(String infos) {
        if (!TextUtils.isEmpty(infos)) {
            List<ProgramInfo> list = JsonUtils.parseJsonList(infos, ProgramInfo.class);
            if (list != null && list.size() > 0) {
                holder.view.post(new UpdateProgramListTask(this, list));
            } else {
                holder.view.post(new ClearProgramListTask(this));
            }
        } else {
            LogUtils.info("infos==null");
            holder.view.post(new ClearProgramInfoTask(this));
        }
    }
}
