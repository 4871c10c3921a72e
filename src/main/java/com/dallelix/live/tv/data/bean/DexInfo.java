/*
 * Serializable bean with an int version, an md5 string and a library URL, reached through
 * ConfigInfo.getDexInfo. Nothing here fetches the URL or checks the md5.
 */
package com.dallelix.live.tv.data.bean;

import java.io.Serializable;

public class DexInfo implements Serializable {
	private static final long serialVersionUID = 533740483654579685L;
	private int version;
	private String md5;
	private String libUrl;

	public String getLibUrl() {
		return libUrl;
	}

	public String getMd5() {
		return md5;
	}

	public int getVersion() {
		return version;
	}

	public void setLibUrl(String libUrl) {
		this.libUrl = libUrl;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public void setVersion(int version) {
		this.version = version;
	}
}
