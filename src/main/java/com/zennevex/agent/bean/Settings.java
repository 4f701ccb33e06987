/*
 * Holds user settings with an updatetime stamp, on top of the coded-error fields from CodedError;
 * every field is a plain value read and written through getters and setters.
 */
package com.zennevex.agent.bean;

import com.zennevex.agent.util.CodedError;

import java.io.Serializable;

public class Settings extends CodedError implements Serializable {
	private int updatetime;
	private int subscribeValidation;
	/**
	 * Stored as a String rather than a boolean; this class does not parse or restrict its text.
	 */
	private String uploadOnlyWhenWifi;
	/**
	 * whichPhone and layout are ints with no range checks here, and they read 0 when never set.
	 */
	private int whichPhone;
	private int layout;

	public Settings() {
	}


	/**
	 * Sets three of the five fields; subscribeValidation and layout stay 0, and the inherited
	 * CodedError state comes from its no-argument constructor.
	 */
	public Settings(int updatetime, String uploadOnlyWhenWifi, int whichPhone) {
		this.updatetime = updatetime;
		this.uploadOnlyWhenWifi = uploadOnlyWhenWifi;
		this.whichPhone = whichPhone;

	}

	public int getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(int updatetime) {
		this.updatetime = updatetime;
	}

	public String getUploadOnlyWhenWifi() {
		return uploadOnlyWhenWifi;
	}

	public void setUploadOnlyWhenWifi(String uploadOnlyWhenWifi) {
		this.uploadOnlyWhenWifi = uploadOnlyWhenWifi;
	}

	public int getWhichPhone() {
		return whichPhone;
	}

	public void setWhichPhone(int whichPhone) {
		this.whichPhone = whichPhone;
	}

	public int getSubscribeValidation() {
		return subscribeValidation;
	}

	public void setSubscribeValidation(int subscribeValidation) {
		this.subscribeValidation = subscribeValidation;
	}

	public void setLayout(int layout) {
		this.layout = layout;
	}

	public int getLayout() {
		return layout;
	}
}
