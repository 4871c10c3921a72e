/*
 * Wraps a public list of entries, each with a channel id, its name list and a number.
 */
package com.dallelix.live.tv.data.bean;

import java.util.List;

public class DispacherChannels {
	public List<DispacherChannel> datas;

	public class DispacherChannel {
		public String id;// 频道ID
		public List<String> names;// 频道名称
		public int num;// 频道编码
	}
}
