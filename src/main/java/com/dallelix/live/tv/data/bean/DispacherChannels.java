package com.dallelix.live.tv.data.bean;

import java.util.List;

/**
 * Wrapper whose public datas list holds the channel entries.
 */
public class DispacherChannels {
	public List<DispacherChannels$DispacherChannel> datas;
}
