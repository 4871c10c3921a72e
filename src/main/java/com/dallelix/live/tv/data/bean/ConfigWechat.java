/*
 * Serializable bean of five strings (area, qr, text, title and wxcode) that ConfigInfo holds as
 * its wechat field. Values are stored exactly as set and are null by default.
 */
package com.dallelix.live.tv.data.bean;

import java.io.Serializable;

public class ConfigWechat implements Serializable {

	private static final long serialVersionUID = 7274766476589714706L;
	private String area;
	private String qr;
	private String text;
	private String title;
	private String wxcode;
	
	public String getArea() {
		return area;
	}

	public String getQr() {
		return qr;
	}

	public String getText() {
		return text;
	}

	public String getTitle() {
		return title;
	}

	public String getWxcode() {
		return wxcode;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setQr(String qr) {
		this.qr = qr;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setWxcode(String wxcode) {
		this.wxcode = wxcode;
	}
}
