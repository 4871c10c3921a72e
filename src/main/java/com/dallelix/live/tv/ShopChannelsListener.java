package com.dallelix.live.tv;

/**
 * Told whether the shop channels loaded.
 */
public interface ShopChannelsListener {

	public void onLoaded();

	public void onFailed();
}
