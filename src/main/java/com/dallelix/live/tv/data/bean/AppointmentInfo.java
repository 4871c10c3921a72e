/*
 * Holds the id, name, display time string and numeric start time of one appointment as a plain
 * mutable bean, with one getter and one setter per field and no validation.
 */
package com.dallelix.live.tv.data.bean;

public class AppointmentInfo {
	 private String id;
	 private String name;
	 private String showTime;
	 private long startTime;
	 
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getShowTime() {
		return showTime;
	}
	public long getStartTime() {
		return startTime;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	 
}
