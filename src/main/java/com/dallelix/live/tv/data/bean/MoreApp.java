/*
 * Serializable bean describing another app by title, APK URL, package name, an md5 string, a list
 * of channel strings and a show flag. Nothing here downloads the APK or checks the md5. The show
 * flag stays false until setShow(true).
 */
package com.dallelix.live.tv.data.bean;

import java.io.Serializable;
import java.util.List;

public class MoreApp implements Serializable {
	private static final long serialVersionUID = 7560687739579259197L;
	private String title;
	private String apkUrl;
	private String pkgName;
	private String md5;
	private List<String> channels;
	private boolean isShow;

	public String getApkUrl() {
		return apkUrl;
	}

	public List<String> getChannels() {
		return channels;
	}

	public String getMd5() {
		return md5;
	}

	public String getPkgName() {
		return pkgName;
	}

	public String getTitle() {
		return title;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}

	public void setChannels(List<String> channels) {
		this.channels = channels;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
