package com.dallelix.live.tv;

/**
 * Told whether the channel lists loaded.
 */
public interface ChannelsListener {
	
	public void onLoaded();
	
	public void onFailed();

}
