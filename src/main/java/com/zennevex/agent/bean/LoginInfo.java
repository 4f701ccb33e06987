/*
 * Groups three login variants, anonymous, wechat and mobilephone, into one Serializable object.
 * Any of them may be null, and nothing here requires exactly one to be set.
 */
package com.zennevex.agent.bean;

import java.io.Serializable;

public class LoginInfo implements Serializable {
	private AnonymousLoginInfo anonymous;
	private WechatLoginInfo wechat;
	private MobilePhoneLoginInfo mobilephone;

	/**
	 * Leaves all three variants null so they can be filled through the setters.
	 */
	public LoginInfo() {}

	public LoginInfo(AnonymousLoginInfo anonymous, WechatLoginInfo wechat, MobilePhoneLoginInfo mobilephone) {
		this.anonymous = anonymous;
		this.wechat = wechat;
		this.mobilephone = mobilephone;
	}

	public AnonymousLoginInfo getAnonymous() {
		return anonymous;
	}

	public void setAnonymous(AnonymousLoginInfo anonymous) {
		this.anonymous = anonymous;
	}

	public WechatLoginInfo getWechat() {
		return wechat;
	}

	public void setWechat(WechatLoginInfo wechat) {
		this.wechat = wechat;
	}

	public MobilePhoneLoginInfo getMobilephone() {
		return mobilephone;
	}

	public void setMobilephone(MobilePhoneLoginInfo mobilephone) {
		this.mobilephone = mobilephone;
	}

}
