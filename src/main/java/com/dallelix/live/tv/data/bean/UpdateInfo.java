/*
 * Serializable description of an available package. It holds a channel id, minVer and verCode as
 * ints, a version name, a package name, download and install URLs, a title, an MD5 string,
 * description lines, and a list of version codes in NoUpgradeVer. The class only stores these
 * values. Comparing a running version against minVer, verCode or NoUpgradeVer, and checking a
 * download against md5, are left to callers.
 */
package com.dallelix.live.tv.data.bean;

import java.io.Serializable;
import java.util.List;

public class UpdateInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String channelId;
	private int minVer;
	private int verCode;
	private String verName;
	private String pkgName;
	private String apkUrl;
	private String title;
	private String installUrl;
	/**
	 * Stored as given, with no hashing or format check done here.
	 */
	private String md5;
	/**
	 * Both list fields are stored and returned by reference, so a caller's later changes to a list
	 * show through this object.
	 */
	private List<String> desc;
	/**
	 * The field name starts with a capital letter. setNoUpgradeVer assigns it without this., which
	 * works because the parameter name differs in case.
	 */
	private List<Integer> NoUpgradeVer;

	public String getApkUrl() {
		return apkUrl;
	}

	public String getChannelId() {
		return channelId;
	}

	public List<String> getDesc() {
		return desc;
	}

	public String getInstallUrl() {
		return installUrl;
	}

	public String getMd5() {
		return md5;
	}

	public int getMinVer() {
		return minVer;
	}

	public List<Integer> getNoUpgradeVer() {
		return NoUpgradeVer;
	}

	public String getPkgName() {
		return pkgName;
	}

	public String getTitle() {
		return title;
	}

	public int getVerCode() {
		return verCode;
	}

	public String getVerName() {
		return verName;
	}

	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setDesc(List<String> desc) {
		this.desc = desc;
	}

	public void setInstallUrl(String installUrl) {
		this.installUrl = installUrl;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public void setMinVer(int minVer) {
		this.minVer = minVer;
	}

	public void setNoUpgradeVer(List<Integer> noUpgradeVer) {
		NoUpgradeVer = noUpgradeVer;
	}

	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVerCode(int verCode) {
		this.verCode = verCode;
	}

	public void setVerName(String verName) {
		this.verName = verName;
	}
}
