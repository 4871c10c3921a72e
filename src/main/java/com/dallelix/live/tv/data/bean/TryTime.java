/*
 * Serializable parameters made of an integer amount, a unit string and a loop flag, with plain
 * accessors.
 */
package com.dallelix.live.tv.data.bean;

import java.io.Serializable;

/**
 * 体验时间参数
 */

public class TryTime implements Serializable {

	private static final long serialVersionUID = -888442037353480669L;

	private int time;

	/**
	 * Free-form string that nothing here checks against a set of units, so time alone has no fixed
	 * scale.
	 */
	private String unit;

	private boolean isLoop;

	public int getTime() {
		return time;
	}

	public String getUnit() {
		return unit;
	}

	public boolean isLoop() {
		return isLoop;
	}

	public void setLoop(boolean isLoop) {
		this.isLoop = isLoop;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

}
