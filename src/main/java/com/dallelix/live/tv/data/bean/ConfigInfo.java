/*
 * Serializable root of the configuration. It aggregates strings, two booleans, integer category
 * lists and nested beans such as MsgInfo, DexInfo, Broadtime lists, MoreApp and ConfigWechat.
 * Fields keep Java defaults, so every reference is null and both booleans false until set. Java
 * serialization succeeds only if each non-null nested value is Serializable. Of the nested types
 * shown, MsgInfo, DexInfo, Broadtime, MoreApp and ConfigWechat are.
 */
package com.dallelix.live.tv.data.bean;

import java.io.Serializable;
import java.util.List;

public class ConfigInfo implements Serializable {

	/**
	 * A fixed UID keeps earlier serialized configs readable while field changes stay compatible.
	 */
	private static final long serialVersionUID = 4155903911513219593L;
	private String sfadvChannels;
	private String dbadvChannels;
	private String price;
	private String website;
	private String phoneqr;
	private String webqr;
	private MsgInfo msg;
	private DexInfo dexInfo;
	private boolean showAdv;
	private String qq;
	/**
	 * Same Broadtime list type that CrInfo carries under its own st field.
	 */
	private List<Broadtime> st;
	private boolean hasCustom;
	private ShareCodeInfo sCode;
	/**
	 * abroadCategoty and paidCategoty hold boxed Integers; comparing them with an int unboxes each
	 * element, and a null element would throw.
	 */
	private List<Integer> abroadCategoty;
	private List<Integer> paidCategoty;
	private List<UpdateInfo> updateInfo;
	/**
	 * tryTime and price are strings, so any numeric use needs parsing by the caller.
	 */
	private String tryTime;
	private String verify;
	private RewardInfo reward;
	/**
	 * startChannel is a plain string, while startChannelTimes is a separate StartChannelInfo; the
	 * two are set independently.
	 */
	private String startChannel;
	private StartChannelInfo startChannelTimes;
	private SplashInfo splashInfo;
	private MoreApp moreAPP;
	private ConfigWechat wechat;

	public List<Integer> getAbroadCategoty() {
		return abroadCategoty;
	}

	public String getDbadvChannels() {
		return dbadvChannels;
	}

	public DexInfo getDexInfo() {
		return dexInfo;
	}

	public MoreApp getMoreAPP() {
		return moreAPP;
	}

	public MsgInfo getMsg() {
		return msg;
	}

	public List<Integer> getPaidCategoty() {
		return paidCategoty;
	}

	public String getPhoneqr() {
		return phoneqr;
	}

	public String getPrice() {
		return price;
	}

	public String getQq() {
		return qq;
	}

	public RewardInfo getReward() {
		return reward;
	}

	public String getSfadvChannels() {
		return sfadvChannels;
	}

	public SplashInfo getSplashInfo() {
		return splashInfo;
	}

	public List<Broadtime> getSt() {
		return st;
	}

	public String getStartChannel() {
		return startChannel;
	}

	public StartChannelInfo getStartChannelTimes() {
		return startChannelTimes;
	}

	public String getTryTime() {
		return tryTime;
	}

	public List<UpdateInfo> getUpdateInfo() {
		return updateInfo;
	}

	public String getVerify() {
		return verify;
	}

	public String getWebqr() {
		return webqr;
	}

	public String getWebsite() {
		return website;
	}

	public ConfigWechat getWechat() {
		return wechat;
	}

	/**
	 * getsCode and setsCode follow the field name sCode with its lowercase first letter.
	 */
	public ShareCodeInfo getsCode() {
		return sCode;
	}

	public boolean isHasCustom() {
		return hasCustom;
	}

	public boolean isShowAdv() {
		return showAdv;
	}

	public void setAbroadCategoty(List<Integer> abroadCategoty) {
		this.abroadCategoty = abroadCategoty;
	}

	public void setDbadvChannels(String dbadvChannels) {
		this.dbadvChannels = dbadvChannels;
	}

	public void setDexInfo(DexInfo dexInfo) {
		this.dexInfo = dexInfo;
	}

	public void setHasCustom(boolean hasCustom) {
		this.hasCustom = hasCustom;
	}

	public void setMoreAPP(MoreApp moreAPP) {
		this.moreAPP = moreAPP;
	}

	public void setMsg(MsgInfo msg) {
		this.msg = msg;
	}

	public void setPaidCategoty(List<Integer> paidCategoty) {
		this.paidCategoty = paidCategoty;
	}

	public void setPhoneqr(String phoneqr) {
		this.phoneqr = phoneqr;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setReward(RewardInfo reward) {
		this.reward = reward;
	}

	public void setSfadvChannels(String sfadvChannels) {
		this.sfadvChannels = sfadvChannels;
	}

	public void setShowAdv(boolean showAdv) {
		this.showAdv = showAdv;
	}

	public void setSplashInfo(SplashInfo splashInfo) {
		this.splashInfo = splashInfo;
	}

	public void setSt(List<Broadtime> st) {
		this.st = st;
	}

	public void setStartChannel(String startChannel) {
		this.startChannel = startChannel;
	}

	public void setStartChannelTimes(StartChannelInfo startChannelTimes) {
		this.startChannelTimes = startChannelTimes;
	}

	public void setTryTime(String tryTime) {
		this.tryTime = tryTime;
	}

	public void setUpdateInfo(List<UpdateInfo> updateInfo) {
		this.updateInfo = updateInfo;
	}

	public void setVerify(String verify) {
		this.verify = verify;
	}

	public void setWebqr(String webqr) {
		this.webqr = webqr;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public void setWechat(ConfigWechat wechat) {
		this.wechat = wechat;
	}

	public void setsCode(ShareCodeInfo sCode) {
		this.sCode = sCode;
	}
}
