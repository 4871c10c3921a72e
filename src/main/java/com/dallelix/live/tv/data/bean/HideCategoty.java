package com.dallelix.live.tv.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable hidden-category rule with an id, a ver and its newctype entries.
 */
public class HideCategoty implements Serializable {

	private static final long serialVersionUID = -8554290480958595915L;
	private String id;
	private int ver;
	/**
	 * Each element keeps a reference back to its HideCategoty, which must also be Serializable.
	 */
	private List<HideCategoty$Nctype> newctype;

	public String getId() {
		return id;
	}

	public List<HideCategoty$Nctype> getNewctype() {
		return newctype;
	}

	public int getVer() {
		return ver;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNewctype(List<HideCategoty$Nctype> newctype) {
		this.newctype = newctype;
	}

	public void setVer(int ver) {
		this.ver = ver;
	}
}
