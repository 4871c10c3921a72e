/*
 * Serializable bean pairing a cid with lists of province, channel and time strings plus an int
 * version; ConfigInfo and CrInfo each hold a list of these under their st field.
 */
package com.dallelix.live.tv.data.bean;

import java.io.Serializable;
import java.util.List;

public class Broadtime implements Serializable {
	/**
	 * A fixed UID keeps serialized instances readable after compatible field changes.
	 */
	private static final long serialVersionUID = 4545196728199589481L;
	private String cid;
	private List<String> prov;
	private List<String> channel;
	private List<String> times;
	private int ver;

	public List<String> getChannel() {
		return channel;
	}

	public String getCid() {
		return cid;
	}

	public List<String> getProv() {
		return prov;
	}

	public List<String> getTimes() {
		return times;
	}

	public int getVer() {
		return ver;
	}

	public void setChannel(List<String> channel) {
		this.channel = channel;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setProv(List<String> prov) {
		this.prov = prov;
	}

	public void setTimes(List<String> times) {
		this.times = times;
	}

	public void setVer(int ver) {
		this.ver = ver;
	}
}
