/*
 * Mutable bean gathering device, network and account details. These are Android id and version,
 * Wi-Fi and Ethernet MACs, device id, model and version, channel code, tid, app version, account
 * id, IP, login area, ISP and an isCN flag. It collects and checks nothing itself; callers fill
 * each field through its setter.
 */
package com.dallelix.live.tv.data.bean;

public class LoginInfo {
	private String androidId;
	private String androidVersion;
	private String wifimac;
	private String ethmac;
	private String deviceId;
	private String deviceModel;
	private String channelCode;
	private String tid;
	/**
	 * appVersion is the only int field; the other identity values are Strings, null until set, and
	 * isCN defaults to false.
	 */
	private int appVersion;
	private String accountId;
	private String deviceVersion;
	private String ip;
	private String loginArea;
	private String isp;
	private boolean isCN;

	public String getAccountId() {
		return accountId;
	}

	public String getAndroidId() {
		return androidId;
	}

	public String getAndroidVersion() {
		return androidVersion;
	}

	public int getAppVersion() {
		return appVersion;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public String getDeviceVersion() {
		return deviceVersion;
	}

	public String getEthmac() {
		return ethmac;
	}

	public String getIp() {
		return ip;
	}

	public String getIsp() {
		return isp;
	}

	public String getLoginArea() {
		return loginArea;
	}

	public String getTid() {
		return tid;
	}

	public String getWifimac() {
		return wifimac;
	}

	/**
	 * isCN() and setCN() drop the field's "is" prefix, so under JavaBeans naming the pair forms a
	 * property named CN.
	 */
	public boolean isCN() {
		return isCN;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setAndroidId(String androidId) {
		this.androidId = androidId;
	}

	public void setAndroidVersion(String androidVersion) {
		this.androidVersion = androidVersion;
	}

	public void setAppVersion(int appVersion) {
		this.appVersion = appVersion;
	}

	public void setCN(boolean isCN) {
		this.isCN = isCN;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public void setDeviceVersion(String deviceVersion) {
		this.deviceVersion = deviceVersion;
	}

	public void setEthmac(String ethmac) {
		this.ethmac = ethmac;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setIsp(String isp) {
		this.isp = isp;
	}

	public void setLoginArea(String loginArea) {
		this.loginArea = loginArea;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setWifimac(String wifimac) {
		this.wifimac = wifimac;
	}
}
