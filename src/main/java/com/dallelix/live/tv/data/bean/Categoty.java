/*
 * Mutable bean for one category: a title, an order number, a ptype, an int keyword and fixed and
 * closed flags. Setters store values as given without checks.
 */
package com.dallelix.live.tv.data.bean;

public class Categoty {
	private String title;
	private int orderno;
	private int ptype;
	private int keyword;
	private boolean isfixed;
	/**
	 * The explicit false matches Java's default, so a new instance is open until setClosed(true).
	 */
	private boolean isclosed = false;

	public int getKeyword() {
		return keyword;
	}

	public int getOrderno() {
		return orderno;
	}

	public int getPtype() {
		return ptype;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * The closed accessors drop the "is" of the field name, while isIsfixed keeps it.
	 */
	public boolean isClosed() {
		return isclosed;
	}

	public boolean isIsfixed() {
		return isfixed;
	}

	public void setClosed(boolean isclosed) {
		this.isclosed = isclosed;
	}

	public void setIsfixed(boolean isfixed) {
		this.isfixed = isfixed;
	}

	public void setKeyword(int keyword) {
		this.keyword = keyword;
	}

	public void setOrderno(int orderno) {
		this.orderno = orderno;
	}

	public void setPtype(int ptype) {
		this.ptype = ptype;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
