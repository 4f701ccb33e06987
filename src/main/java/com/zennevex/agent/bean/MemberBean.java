/*
 * Describes one membership level: type, photo limit, expiry, description text and a relative url
 * that getAbsoluteUrl turns into a full address.
 */
package com.zennevex.agent.bean;

import android.text.TextUtils;

import com.zennevex.agent.constant.AppConstants;

import java.io.Serializable;

public class MemberBean  implements Serializable{
    private String desc;
    private int maxPhotoCount;
    /**
     * Read-only here: the class has no setter for expireTime or desc, so they stay 0 and null
     * unless set without going through setters.
     */
    private long expireTime;
    private int type;
    private String url;
	private String richTextDesc;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMaxPhotoCount() {
        return maxPhotoCount;
    }

    public void setMaxPhotoCount(int maxPhotoCount) {
        this.maxPhotoCount = maxPhotoCount;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Prepends AppConstants.BASE_URL to url with plain concatenation, so url "/m/1" gives BASE_URL
     * + "/m/1"; a null or empty url gives "" rather than the bare base.
     */
    public String getAbsoluteUrl() {

        return !TextUtils.isEmpty(url)?AppConstants.BASE_URL+url:"";

    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getDesc() {
        return desc;
    }

	public String getRichTextDesc() {
		return richTextDesc;
	}

	public void setRichTextDesc(String richTextDesc) {
		this.richTextDesc = richTextDesc;
	}
}
