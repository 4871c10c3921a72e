/*
 * Singleton wrapper around a native p2p library that turns a stream URL into a play URL. The first
 * getInstance call loads the library and initialises the SDK with its URL; later calls ignore
 * their argument. resolvePlayUrl stops any current session, starts a new one with the URL stripped
 * of scheme and query, and reads the url field from the JSON reply.
 */
package com.dallelix.live.tv.utils;

import android.os.Build;
import android.text.TextUtils;

import com.norleria.sdk.Api;

import org.json.JSONException;
import org.json.JSONObject;

public class P2pPlayer {
	private static volatile P2pPlayer instance = null;

	private P2pPlayer(String url) {
		init(url);
	}

	public static P2pPlayer getInstance(String url) {
		if (instance == null) {
			synchronized (P2pPlayer.class) {
				if (instance == null) {
					instance = new P2pPlayer(url);
				}
			}
		}
		return instance;
	}
	/**
	 * 获取P2P播放地址，SDK未返回结果时返回原地址，出错时返回空串
	 */
	public String resolvePlayUrl(String url, int sessionId) {
		String playUrl = url;
		try {
			String cs = stripScheme(url);
			Api.stopPlay();
			String json = Api.startPlay(0, "", "", cs, "", 0, sessionId - 30, 0, "");
			if (!TextUtils.isEmpty(json)) {
				JSONObject obj = new JSONObject(json);
				if (obj != null) {
					// optString yields an empty string when the reply has no url field.
					playUrl = obj.optString("url");
				}
			}
		} catch (UnsatisfiedLinkError e) {
			playUrl = "";
		} catch (JSONException e) {
			e.printStackTrace();
			playUrl = "";
		}
		return playUrl;
	}
	public void stop(){
		try {
			Api.stopPlay();
		} catch (UnsatisfiedLinkError e) {
		}
	}
	public void init(String url) {
		try {
			System.loadLibrary("p2p");
			Api.setOnEventListener(new PlayerEventListener(this,url));
			Api.setDeviceId(Build.SERIAL);
			Api.setOsType(1);
			Api.setOsVersion(Build.VERSION.RELEASE);
			Api.setDeviceModel(Build.MODEL);
			Api.initSdk(url, "YOUR_APP_ID", "YOUR_APP_KEY", "YOUR_APP_NAME");
		} catch (UnsatisfiedLinkError e) {
		}
	}

	protected String stripScheme(String url) {
		String cs = "";
		if (url.contains("://")) {
			int pos = url.indexOf("?");
			if (pos > 0) {
				cs = url.substring(0, pos).contains("://") ? url.substring(0, pos).split("://", 2)[1] : "";
			} else {
				cs = url.split("://", 2)[1];
			}
		}

		return cs;
	}
}
