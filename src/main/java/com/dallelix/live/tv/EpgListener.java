/*
 * Single callback that delivers the loaded EPG info for a channel.
 */
package com.dallelix.live.tv;

import com.dallelix.live.tv.data.bean.ChannelEpgInfo;

public interface EpgListener {
    void onEpgLoaded(ChannelEpgInfo epgInfo);
}
