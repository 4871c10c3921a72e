/*
 * Describes one programme entry: a title, a display time string, start and end stamps held as
 * longs, and an integer status. The class is a plain holder with no checks, so nothing ties
 * showTime to the two stamps.
 */
package com.dallelix.live.tv.data.bean;

public class ProgramInfo {
	private String playTitle;
	private String showTime;
	private long playStartTm;
	private long playEndTm;
	/**
	 * An int code whose meaning is left to callers, and it defaults to 0.
	 */
	private int playStatus;

	public long getPlayEndTm() {
		return playEndTm;
	}

	public long getPlayStartTm() {
		return playStartTm;
	}

	public int getPlayStatus() {
		return playStatus;
	}

	public String getPlayTitle() {
		return playTitle;
	}

	public String getShowTime() {
		return showTime;
	}

	public void setPlayEndTm(long playEndTm) {
		this.playEndTm = playEndTm;
	}

	public void setPlayStartTm(long playStartTm) {
		this.playStartTm = playStartTm;
	}

	public void setPlayStatus(int playStatus) {
		this.playStatus = playStatus;
	}

	public void setPlayTitle(String playTitle) {
		this.playTitle = playTitle;
	}

	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}
}
