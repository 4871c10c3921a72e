/*
 * Holds mutable playback state for one channel: a channel id, a first-play flag, three URL
 * strings, a URL index and count, a position and duration, and a last-time stamp. It has no logic,
 * and callers read and write every field through plain getters and setters. Any agreement between
 * urlIndex and urlSize is kept by the callers, not here.
 */
package com.dallelix.live.tv.data.bean;

public class Mvideo {
	private String chanelId;
	private boolean isFirstPlay;
	private String indexUrl;
	private String playUrl;
	private String oldUrl;
	/**
	 * Starts at 0 while urlSize starts at 1, so a fresh instance reports index 0 of a count of 1.
	 */
	private int urlIndex = 0;
	private int position = 0;
	private int duration;
	private int urlSize = 1;
	/**
	 * Stays 0 until setLastTime is called, so 0 can mark that no time has been recorded yet.
	 */
	private long lastTime = 0;

	public String getChanelId() {
		return chanelId;
	}

	public int getDuration() {
		return duration;
	}

	public String getIndexUrl() {
		return indexUrl;
	}

	public long getLastTime() {
		return lastTime;
	}

	public String getOldUrl() {
		return oldUrl;
	}

	public String getPlayUrl() {
		return playUrl;
	}

	public int getPosition() {
		return position;
	}

	public int getUrlIndex() {
		return urlIndex;
	}

	public int getUrlSize() {
		return urlSize;
	}

	public boolean isFirstPlay() {
		return isFirstPlay;
	}

	public void setChanelId(String chanelId) {
		this.chanelId = chanelId;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setFirstPlay(boolean isFirstPlay) {
		this.isFirstPlay = isFirstPlay;
	}

	public void setIndexUrl(String indexUrl) {
		this.indexUrl = indexUrl;
	}

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

	public void setOldUrl(String oldUrl) {
		this.oldUrl = oldUrl;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * Writes the same duration field as setDuration, so either setter gives the same result.
	 */
	public void setTotalDuration(int duration) {
		this.duration = duration;
	}

	public void setUrlIndex(int urlIndex) {
		this.urlIndex = urlIndex;
	}

	public void setUrlSize(int urlSize) {
		this.urlSize = urlSize;
	}
}
