/*
 * Serializable bean carrying a Broadtime list under st, a key string and a HideCategoty list. It
 * stores references only and links none of them.
 */
package com.dallelix.live.tv.data.bean;

import java.io.Serializable;
import java.util.List;

public class CrInfo implements Serializable {
	private static final long serialVersionUID = -3113406862105684932L;
	private List<Broadtime> st;
	private String key;
	private List<HideCategoty> hideCategoty;

	public List<HideCategoty> getHideCategoty() {
		return hideCategoty;
	}

	public String getKey() {
		return key;
	}

	public List<Broadtime> getSt() {
		return st;
	}

	public void setHideCategoty(List<HideCategoty> hideCategoty) {
		this.hideCategoty = hideCategoty;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setSt(List<Broadtime> st) {
		this.st = st;
	}
}
