package com.dallelix.live.tv;

import com.dallelix.live.tv.data.bean.ConfigInfo;

/**
 * Told when config has loaded, and when loading it failed.
 */
public interface ConfigCallback {
	public void onConfigLoaded(ConfigInfo info);

	public void onConfigFailed();
}
