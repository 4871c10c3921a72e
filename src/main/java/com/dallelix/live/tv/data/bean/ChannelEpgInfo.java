/*
 * Plain bean with a channel's display data: name, number, current source index, number of sources,
 * current and next programme strings, and an isTs flag. Setters store values unchecked, so
 * srcIndex is not compared with srcSize here.
 */
package com.dallelix.live.tv.data.bean;

public class ChannelEpgInfo {
	private String name;
	private int num;
	private int srcIndex;
	private int srcSize;
	private String curPlay;
	private String nextPlay;
	private boolean isTs;

	public String getCurPlay() {
		return curPlay;
	}

	public String getName() {
		return name;
	}

	public String getNextPlay() {
		return nextPlay;
	}

	public int getNum() {
		return num;
	}

	public int getSrcIndex() {
		return srcIndex;
	}

	public int getSrcSize() {
		return srcSize;
	}

	public boolean isTs() {
		return isTs;
	}

	public void setCurPlay(String curPlay) {
		this.curPlay = curPlay;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNextPlay(String nextPlay) {
		this.nextPlay = nextPlay;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setSrcIndex(int srcIndex) {
		this.srcIndex = srcIndex;
	}

	public void setSrcSize(int srcSize) {
		this.srcSize = srcSize;
	}

	public void setTs(boolean isTs) {
		this.isTs = isTs;
	}
}
