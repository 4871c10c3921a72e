/*
 * Single callback for update info; checkUpdate hands one to ChannelManager.
 */
package com.dallelix.live.tv;

import com.dallelix.live.tv.data.bean.UpdateInfo;

public interface UpdateListener {
    void onUpdateInfo(UpdateInfo updateInfo);
}
