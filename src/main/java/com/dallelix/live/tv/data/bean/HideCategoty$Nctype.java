package com.dallelix.live.tv.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Maps category cid to a province list; it keeps a reference to the outer HideCategoty.
 */
public class HideCategoty$Nctype implements Serializable {
	private static final long serialVersionUID = 3702718779952150611L;
	private int cid;
	private List<String> province;
	/**
	 * Final and set only in the constructor, so it is serialized together with the entry.
	 */
	final HideCategoty outer;

	public HideCategoty$Nctype(HideCategoty outer) {
		this.outer = outer;
	}

	public int getCid() {
		return cid;
	}

	public List<String> getProvince() {
		return province;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public void setProvince(List<String> province) {
		this.province = province;
	}

}
