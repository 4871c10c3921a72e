package com.dallelix.live.tv.data.bean;

/**
 * One day in the program guide: the compact date and the weekday label shown for it.
 */
public class Mdate {

	private String date;
	private String week;

	public String getDate() {
		return date;
	}

	public String getWeek() {
		return week;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setWeek(String week) {
		this.week = week;
	}
}
