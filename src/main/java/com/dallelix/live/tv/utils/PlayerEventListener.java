/*
 * Receives SDK events for a P2pPlayer, logs every state, and on state 2 runs the player's init
 * again with the URL it was built with.
 */
package com.dallelix.live.tv.utils;

import com.norleria.sdk.OnEventListener;

class PlayerEventListener implements OnEventListener{
	final P2pPlayer player;
	private final String url;
	PlayerEventListener(P2pPlayer player, String url){
		this.player = player;
		this.url = url;
	}
	@Override
	public void onEvent(int state) {
		LogUtils.info("setOnEventListener onEvent =" + state);
		// 事件 2 时重新初始化 SDK
		if (2 == state) {
			player.init(url);
		}
	}
}
