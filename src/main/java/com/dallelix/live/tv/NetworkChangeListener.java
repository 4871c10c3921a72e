package com.dallelix.live.tv;

/**
 * NetworkChangeListener used as a connectivity change callback.
 * 
 */
interface NetworkChangeListener {

	/**
	 * Called with the network type; 0 means no network.
	 *
	 * @param type the network type
	 */
	void onNetworkChanged(int type);
}
