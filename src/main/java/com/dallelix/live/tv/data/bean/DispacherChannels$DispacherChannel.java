package com.dallelix.live.tv.data.bean;

import java.util.List;

/**
 * One channel entry. It keeps a reference to the outer DispacherChannels it was built with.
 */
public class DispacherChannels$DispacherChannel {
	public String id;// 频道ID
	public List<String> names;// 频道名称
	final DispacherChannels outer;
	public int num;// 频道编码

	public DispacherChannels$DispacherChannel(DispacherChannels outer) {
		this.outer = outer;
	}
}
