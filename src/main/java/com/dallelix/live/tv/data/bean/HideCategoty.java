/*
 * Serializable bean that CrInfo lists under hideCategoty. It holds an id, an int version and a
 * list of Nctype entries, each pairing an int category cid with province names. Setters keep the
 * passed list references rather than copying them, so changes made by callers show through.
 */
package com.dallelix.live.tv.data.bean;

import java.io.Serializable;
import java.util.List;

public class HideCategoty implements Serializable {

	private static final long serialVersionUID = -8554290480958595915L;
	private String id;
	private int ver;
	/**
	 * Null until set; callers reading it must handle both null and empty.
	 */
	private List<Nctype> newctype;

	public String getId() {
		return id;
	}

	public List<Nctype> getNewctype() {
		return newctype;
	}

	public int getVer() {
		return ver;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNewctype(List<Nctype> newctype) {
		this.newctype = newctype;
	}

	public void setVer(int ver) {
		this.ver = ver;
	}

	/**
	 * Maps category cid to a province list.
	 */
	public static class Nctype implements Serializable {
		private static final long serialVersionUID = 3702718779952150611L;
		private int cid;
		private List<String> province;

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
}
