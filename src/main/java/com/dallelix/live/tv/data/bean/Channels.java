package com.dallelix.live.tv.data.bean;

import java.util.List;

/**
 * The downloaded channel list: a message, the categories and the channels.
 */
public class Channels {

	private String msg;
	private List<Categoty> types;
	private List<Channel> data;

	public List<Channel> getData() {
		return data;
	}

	public String getMsg() {
		return msg;
	}

	public List<Categoty> getTypes() {
		return types;
	}
}
