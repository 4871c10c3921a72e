/*
 * Holds one channel's identity, ordering and three encrypted URL lists, with the index of the
 * entry currently played from each list. The three list setters share one filter. Each input is
 * decrypted with CryptoHelper, and entries with a "$" suffix are kept or dropped by matching that
 * suffix against App.netType. Kept entries are stored re-encrypted. The setters append to the
 * current list instead of replacing it, so repeated calls accumulate entries. compareTo sorts by
 * orderno.
 */
package com.dallelix.live.tv.data.bean;

import android.text.TextUtils;

import com.dallelix.live.tv.App;
import com.dallelix.live.tv.utils.CryptoHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Channel implements Serializable, Comparable<Channel> {
	private static final long serialVersionUID = -2064320463929370643L;
	private int urlIndex = 0;// 当前播放下标
	private int backUrlIndex = 0;// 当前回看播放下标
	private int timeShiftUrlIndex = 0;

	private String id = "";
	private String epg_id = "";
	private String title = "";
	private String province = "";
	/**
	 * ctype, orderno and num start at -1 and the strings at empty, so an unset value differs from
	 * zero.
	 */
	private int ctype = -1;
	private int orderno = -1;
	private int num = -1;
	private String ct = "";
	/**
	 * urls, syurls and backurls hold encrypted strings; callers must decrypt an entry with
	 * CryptoHelper before using it.
	 */
	private List<String> urls = new ArrayList<String>();
	private List<String> syurls = new ArrayList<String>();
	private List<String> backurls = new ArrayList<>();// 回看的地址
	private boolean isVip;
	private boolean isAbroadTry;

	/**
	 * Sorts by ascending orderno: orderno 3 precedes 7 because 3 - 7 is negative.
	 */
	@Override
	public int compareTo(Channel other) {
		return orderno - other.getOrderno();
	}

	public int getBackUrlIndex() {
		return backUrlIndex;
	}

	public List<String> getBackurls() {
		return backurls;
	}

	public String getCt() {
		return ct;
	}

	public int getCtype() {
		return ctype;
	}

	public String getEpg_id() {
		return epg_id;
	}

	public String getId() {
		return id;
	}

	public int getNum() {
		return num;
	}

	public int getOrderno() {
		return orderno;
	}

	public String getProvince() {
		return province;
	}

	public List<String> getSyurls() {
		return syurls;
	}

	public int getTimeShiftUrlIndex() {
		return timeShiftUrlIndex;
	}

	public String getTitle() {
		return title;
	}

	public int getUrlIndex() {
		return urlIndex;
	}

	public List<String> getUrls() {
		return urls;
	}

	public boolean isAbroadTry() {
		return isAbroadTry;
	}

	public boolean isVip() {
		return isVip;
	}

	public void setAbroadTry(boolean isAbroadTry) {
		this.isAbroadTry = isAbroadTry;
	}

	public void setBackUrlIndex(int backUrlIndex) {
		this.backUrlIndex = backUrlIndex;
	}

	/**
	 * A null argument leaves backurls unchanged. With App.netType "wifi", decrypted "u$WIFI,4G"
	 * adds encrypt("u"). With netType "ETH" that entry is dropped. "u$" has an empty suffix and
	 * adds encrypt("u"). A plain "u" adds the input string.
	 */
	public void setBackurls(List<String> backurls) {
		if (backurls != null) {
			if (this.backurls == null) {
				this.backurls = new ArrayList<>();
			}
			for (String str : backurls) {
				try {
					if (TextUtils.isEmpty(str))
						continue;
					String s = CryptoHelper.getInstance().decrypt(str);
					if (s != null) {
						// The trailing "$i6" marker is stripped before the network check. The
						// entry is skipped when App.deviceSupportFlag is false. str is
						// re-encrypted so that the no-"$" branch stores the stripped value.
						if (s.endsWith("$i6")) {
							if (!App.deviceSupportFlag)
								continue;
							s = s.substring(0, s.length() - "$i6".length());
							str = CryptoHelper.getInstance().encrypt(s);
						}
					}
					if (!TextUtils.isEmpty(s) && s.contains("$")) {
						// Only the first "$" splits the URL from its suffix, so all text after it
						// is matched as one string.
						int index = s.indexOf("$");
						String netTypeStr = s.substring(index + 1);
						// If the suffix or App.netType is empty, the entry is kept unmatched;
						// otherwise a case-insensitive substring test decides.
						if (!TextUtils.isEmpty(netTypeStr) && !TextUtils.isEmpty(App.netType)) {
							if (netTypeStr.toUpperCase().contains(App.netType.toUpperCase())) {
								this.backurls.add(CryptoHelper.getInstance().encrypt(s.substring(0, index)));
							}
						} else {
							this.backurls.add(CryptoHelper.getInstance().encrypt(s.substring(0, index)));
						}
					} else {
						this.backurls.add(str);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void setCt(String ct) {
		this.ct = ct;
	}

	public void setCtype(int ctype) {
		this.ctype = ctype;
	}

	public void setEpg_id(String epg_id) {
		this.epg_id = epg_id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setOrderno(int orderno) {
		this.orderno = orderno;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	/**
	 * Applies setBackurls' filter to syurls, appending kept entries in input order.
	 */
	public void setSyurls(List<String> syurls) {
		if (syurls != null) {
			if (this.syurls == null) {
				this.syurls = new ArrayList<>();
			}
			for (String str : syurls) {
				try {
					if (TextUtils.isEmpty(str))
						continue;
					String s = CryptoHelper.getInstance().decrypt(str);
					if (s != null) {
						if (s.endsWith("$i6")) {
							if (!App.deviceSupportFlag)
								continue;
							s = s.substring(0, s.length() - "$i6".length());
							str = CryptoHelper.getInstance().encrypt(s);
						}
					}
					if (!TextUtils.isEmpty(s) && s.contains("$")) {
						int index = s.indexOf("$");
						String netTypeStr = s.substring(index + 1);
						if (!TextUtils.isEmpty(netTypeStr) && !TextUtils.isEmpty(App.netType)) {
							if (netTypeStr.toUpperCase().contains(App.netType.toUpperCase())) {
								this.syurls.add(CryptoHelper.getInstance().encrypt(s.substring(0, index)));
							}
						} else {
							this.syurls.add(CryptoHelper.getInstance().encrypt(s.substring(0, index)));
						}
					} else {
						this.syurls.add(str);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	public void setTimeShiftUrlIndex(int timeShiftUrlIndex) {
		this.timeShiftUrlIndex = timeShiftUrlIndex;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrlIndex(int urlIndex) {
		this.urlIndex = urlIndex;
	}

	/**
	 * Applies setBackurls' filter to the live URL list; kept entries keep their input order.
	 */
	public void setUrls(List<String> urls) {
		if (urls != null) {
			if (this.urls == null) {
				this.urls = new ArrayList<>();
			}
			for (String str : urls) {
				try {
					if (TextUtils.isEmpty(str))
						continue;
					String s = CryptoHelper.getInstance().decrypt(str);
					if (s != null) {
						if (s.endsWith("$i6")) {
							if (!App.deviceSupportFlag)
								continue;
							s = s.substring(0, s.length() - "$i6".length());
							str = CryptoHelper.getInstance().encrypt(s);
						}
					}
					if (!TextUtils.isEmpty(s) && s.contains("$")) {
						int index = s.indexOf("$");
						String netTypeStr = s.substring(index + 1);
						if (!TextUtils.isEmpty(netTypeStr) && !TextUtils.isEmpty(App.netType)) {
							if (netTypeStr.toUpperCase().contains(App.netType.toUpperCase())) {
								this.urls.add(CryptoHelper.getInstance().encrypt(s.substring(0, index)));
							}
						} else {
							this.urls.add(CryptoHelper.getInstance().encrypt(s.substring(0, index)));
						}
					} else {
						this.urls.add(str);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void setVip(boolean isVip) {
		this.isVip = isVip;
	}

}
