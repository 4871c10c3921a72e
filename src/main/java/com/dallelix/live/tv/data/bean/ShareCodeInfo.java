/*
 * Serializable holder for an id, an integer code and a check flag, with plain accessors.
 */
package com.dallelix.live.tv.data.bean;

import java.io.Serializable;

/**
 * 共享动态验证码信息
 */
public class ShareCodeInfo implements Serializable {
	private static final long serialVersionUID = -2143098851848919198L;
	private int id;
	private int code;
	/**
	 * Defaults to true, unlike the other fields, so isCheck() returns true until setCheck(false)
	 * is called.
	 */
	private boolean isCheck=true;
	public int getCode() {
		return code;
	}
	public int getId() {
		return id;
	}
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public void setCode(int code) {
		this.code = code;
	}

	public void setId(int id) {
		this.id = id;
	}
	
}
