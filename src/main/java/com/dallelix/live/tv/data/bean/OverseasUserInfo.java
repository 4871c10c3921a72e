/*
 * Serializable container that pairs an on/off flag with a list of per-account records. Each record
 * holds an account, start and end times kept as strings, an isCn flag and two MAC address strings.
 * Only accessors are defined, so nothing here parses the times or checks the list.
 */
package com.dallelix.live.tv.data.bean;

import java.io.Serializable;
import java.util.List;

public class OverseasUserInfo implements Serializable {
	private static final long serialVersionUID = -1065687593475716604L;
	private boolean onoff;
	/**
	 * Null until setData is called, and getData returns this stored list itself.
	 */
	private List<UserInfo> data;

	public List<UserInfo> getData() {
		return data;
	}

	public boolean isOnoff() {
		return onoff;
	}

	public void setData(List<UserInfo> data) {
		this.data = data;
	}

	public void setOnoff(boolean onoff) {
		this.onoff = onoff;
	}

	/**
	 * As a non-static inner class, each UserInfo holds a reference to an enclosing
	 * OverseasUserInfo. It can only be created through one, and serializing it also writes that
	 * outer object.
	 */
	public class UserInfo implements Serializable {
		private static final long serialVersionUID = -5840825867051654906L;
		private String account;
		private String startTime;
		private String endTime;
		private boolean isCn;
		private String ethMac;
		private String wifiMac;

		public String getAccount() {
			return account;
		}

		public String getEndTime() {
			return endTime;
		}

		public String getEthMac() {
			return ethMac;
		}

		public String getStartTime() {
			return startTime;
		}

		public String getWifiMac() {
			return wifiMac;
		}

		public boolean isCn() {
			return isCn;
		}

		public void setAccount(String account) {
			this.account = account;
		}

		public void setCn(boolean isCn) {
			this.isCn = isCn;
		}

		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}

		public void setEthMac(String ethMac) {
			this.ethMac = ethMac;
		}

		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}

		public void setWifiMac(String wifiMac) {
			this.wifiMac = wifiMac;
		}
	}

}
