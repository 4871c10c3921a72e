/*
 * Serializable record that ties an integer id to three URL strings for an image, a stream and a
 * sale link. The accessors only store and return these values, so null or malformed URLs pass
 * through unchanged.
 */
package com.dallelix.live.tv.data.bean;

import java.io.Serializable;

public class ShopChannel implements Serializable {

    private static final long serialVersionUID = -8598215174887815716L;
    private int id;
    private String imgUrl;
    private String streamUrl;
    private String saleUrl;

    public int getId() {
	return id;
    }

    public String getImgUrl() {
	return imgUrl;
    }

    public String getSaleUrl() {
	return saleUrl;
    }

    public String getStreamUrl() {
	return streamUrl;
    }

    public void setId(int id) {
	this.id = id;
    }

    public void setImgUrl(String imgUrl) {
	this.imgUrl = imgUrl;
    }

    public void setSaleUrl(String saleUrl) {
	this.saleUrl = saleUrl;
    }

    public void setStreamUrl(String streamUrl) {
	this.streamUrl = streamUrl;
    }

}
