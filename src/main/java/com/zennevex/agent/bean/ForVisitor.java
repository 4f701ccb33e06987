/*
 * Carries an agent's public profile as shown to visitors: names, photo, join date, listing counts,
 * contact channels, specialties, invite code and coordinates. Values enter through the setters or
 * the fourteen-argument constructor and leave through the getters or toString.
 */
package com.zennevex.agent.bean;

import java.io.Serializable;
import java.util.List;

public class ForVisitor implements Serializable {
	private String nickName;
	private String firstName;
	private String lastName;
	private String headPhoto;
	/**
	 * Join year and month are kept as separate ints and read 0 when never set.
	 */
	private int  joinyear;
	private int  joinmonth;
	/**
	 * Listing counts for sale and for rent are plain ints, so an unset count reads as 0 rather
	 * than as missing.
	 */
	private int  countOfForSale;
	private int  countOfForRent;
	/**
	 * Specialty labels; the setter and constructor store the caller's list reference as given, so
	 * later changes the caller makes through it show up here.
	 */
	private List<String> goodAt;
	private String decript;
	private String wechat;
    private String wechatCodePicUrl;
	private String wechatName;
	private String email;
	private String phone1;
	private String phone2;
	private String inviteCode;
	// 纬度
	private Double lat;
	// 经度
	private Double lng;

	public String getWechatCodePicUrl() {
		return wechatCodePicUrl;
	}

	public void setWechatCodePicUrl(String wechatCodePicUrl) {
		this.wechatCodePicUrl = wechatCodePicUrl;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getHeadPhoto() {
		return headPhoto;
	}

	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}

	public int getJoinyear() {
		return joinyear;
	}

	public void setJoinyear(int joinyear) {
		this.joinyear = joinyear;
	}

	public int getJoinmonth() {
		return joinmonth;
	}

	public void setJoinmonth(int joinmonth) {
		this.joinmonth = joinmonth;
	}

	public int getCountOfForSale() {
		return countOfForSale;
	}

	public void setCountOfForSale(int countOfForSale) {
		this.countOfForSale = countOfForSale;
	}

	public int getCountOfForRent() {
		return countOfForRent;
	}

	public void setCountOfForRent(int countOfForRent) {
		this.countOfForRent = countOfForRent;
	}

	public String getDecript() {
		return decript;
	}

	public void setDecript(String decript) {
		this.decript = decript;
	}

	public String getWechat() {
		return wechat;
	}

	public void setWechat(String wechat) {
		this.wechat = wechat;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone1() {
		return phone1;
	}

	public void setPhone1(String phone1) {
		this.phone1 = phone1;
	}

	public String getPhone2() {
		return phone2;
	}

	public void setPhone2(String phone2) {
		this.phone2 = phone2;
	}

	public List<String> getGoodAt() {
		return goodAt;
	}

	public void setGoodAt(List<String> goodAt) {
		this.goodAt = goodAt;
	}

	public String getWechatName() {
		return wechatName;
	}

	public void setWechatName(String wechatName) {
		this.wechatName = wechatName;
	}

	/**
	 * Boxed Double, so an absent coordinate reads as null; unboxing a null into a double throws
	 * NullPointerException.
	 */
	public Double getLat() {
		return lat;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public Double getLng() {
		return lng;
	}

	public void setLng(Double lng) {
		this.lng = lng;
	}

	/**
	 * Leaves every reference field null and every int 0, for code that fills the object through
	 * the setters.
	 */
	public ForVisitor() {
	}

	/**
	 * Sets fourteen fields; wechatCodePicUrl, wechatName, inviteCode, lat and lng are not
	 * parameters and stay null until their setters run.
	 */
	public ForVisitor(String nickName, String firstName, String lastName, String headPhoto, int joinyear, int joinmonth, int countOfForSale, int countOfForRent, String decript, String wechat, String email, String phone1, String phone2, List<String> goodAt) {
		this.nickName = nickName;
		this.firstName = firstName;
		this.lastName = lastName;
		this.headPhoto = headPhoto;
		this.joinyear = joinyear;
		this.joinmonth = joinmonth;
		this.countOfForSale = countOfForSale;
		this.countOfForRent = countOfForRent;
		this.decript = decript;
		this.wechat = wechat;
		this.email = email;
		this.phone1 = phone1;
		this.phone2 = phone2;
		this.goodAt = goodAt;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	/**
	 * Builds a one-line dump of every field except lat and lng; string values are wrapped in
	 * single quotes and null ones print as null.
	 */
	@Override
	public String toString() {
		return "ForVisitor{" +
				"nickName='" + nickName + '\'' +
				", firstName='" + firstName + '\'' +
				", lastName='" + lastName + '\'' +
				", headPhoto='" + headPhoto + '\'' +
				", joinyear=" + joinyear +
				", joinmonth=" + joinmonth +
				", countOfForSale=" + countOfForSale +
				", countOfForRent=" + countOfForRent +
				", goodAt=" + goodAt +
				", decript='" + decript + '\'' +
				", wechat='" + wechat + '\'' +
				", wechatName='" + wechatName + '\'' +
				", wechatCodePicUrl='" + wechatCodePicUrl + '\'' +
				", email='" + email + '\'' +
				", phone1='" + phone1 + '\'' +
				", phone2='" + phone2 + '\'' +
				", inviteCode='" + inviteCode + '\'' +
				'}';
	}
}
