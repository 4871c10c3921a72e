package com.dallelix.live.tv.data.bean;

import java.io.Serializable;

/**
 * Reward settings from the config: type 1 shows text, type 2 an image.
 */
public class RewardInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private boolean isShow;
	private int type;
	private String text;
	private String image;

	public String getImage() {
		return image;
	}

	public String getText() {
		return text;
	}

	public int getType() {
		return type;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setType(int type) {
		this.type = type;
	}
}
