package com.dallelix.live.tv;

import com.dallelix.live.tv.data.bean.ConfigInfo;

/**
 * Told when config has loaded, and when a refresh is needed.
 */
public interface ConfigCallback {
	public void onConfigLoaded(ConfigInfo info);

	public void onRefresh();
}
