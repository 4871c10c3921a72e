/*
 * Serializable settings for a splash display: a show flag, a showTm number, a showType code, an
 * image URL and a video URL. No method here chooses between the image and the video, so callers
 * decide from showType.
 */
package com.dallelix.live.tv.data.bean;

import java.io.Serializable;

public class SplashInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private boolean isShow;
	/**
	 * Plain int defaulting to 0, and no unit is fixed by this class.
	 */
	private int showTm;
	private int showType;
	private String imgUrl;
	private String videoUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public int getShowTm() {
		return showTm;
	}

	public int getShowType() {
		return showType;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public void setShowTm(int showTm) {
		this.showTm = showTm;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

}
