/*
 * Carries community and house facts for display: names, areas, tag lists, coordinates, floor, deal
 * date, sizes, the raw layout and the sale or rent flag. The long constructor fills most fields by
 * position. commuDetail, privateState and buildYear are left for their setters, so they stay null
 * or 0 until set. Primitive fields read 0 when never set, so callers cannot tell a missing value
 * from a real zero.
 */
package com.zennevex.agent.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UnitCommonForVisitor implements Serializable
{
	private String communityId;
	private String commuName;
	private String commuArea;
	private String commuSubarea;
	/**
	 * Not a constructor parameter, so it is null after either constructor until setCommuDetail is
	 * called.
	 */
	private ArrayList<SortedTags> commuDetail;
	private ArrayList<SortedTags> commuSurround;
	private ArrayList<SortedTags> commuSchool;
	private String address;
	/**
	 * Primitive doubles default to 0.0, so an unset position reads as latitude 0, longitude 0
	 * rather than as absent.
	 */
	private double lng;
	private double lat;
	private String commuPic;
	/**
	 * Held as text, so any numeric comparison on floors has to parse it first.
	 */
	private String maxFloor;
	private String lastDealDate;
	private int propertyType;//0 no_renew, 1 70yes. 2 40yes. 3 50yes  
	/**
	 * Left out of the long constructor, so it reads 0 until setPrivateState is called.
	 */
	private int privateState;//0未知，1非私宅良仓，2私宅良仓
	private double constructionArea;
	private double givenArea;
	private double usingArea;
	private HouseStruct rawLayout;
	private int forsaleorrent;//forsale=1, rent=2 in
	/**
	 * Also outside the constructor, so it is 0 until setBuildYear runs.
	 */
	private int buildYear;

	public UnitCommonForVisitor()
	{
		
	}
	
	
	/**
	 * Arguments are taken purely by position, and several neighbours share a type: three Strings
	 * after communityId, two doubles for lng and lat, and three area doubles in a row. Swapping
	 * constructionArea and usingArea, for example, still compiles and silently stores each value
	 * in the other field.
	 */
	public UnitCommonForVisitor(String communityId, String commuName,
			String commuArea, String commuSubarea,
			ArrayList<SortedTags> commuSurround,
			ArrayList<SortedTags> commuSchool, String address, double lng,
			double lat, String commuPic, String maxFloor, String lastDealDate,
			int propertyType,
			double constructionArea, double givenArea, double usingArea,
			HouseStruct rawLayout, int forsaleorrent)
	{
		this.communityId = communityId;
		this.commuName = commuName;
		this.commuArea = commuArea;
		this.commuSubarea = commuSubarea;
		this.commuSurround = commuSurround;
		this.commuSchool = commuSchool;
		this.address = address;
		this.lng = lng;
		this.lat = lat;
		this.commuPic = commuPic;
		this.maxFloor = maxFloor;
		this.lastDealDate = lastDealDate;
		this.propertyType = propertyType;
		this.constructionArea = constructionArea;
		this.givenArea = givenArea;
		this.usingArea = usingArea;
		this.rawLayout = rawLayout;
		this.forsaleorrent = forsaleorrent;
	}



	public String getCommunityId() {
		return communityId;
	}
	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}
	public String getCommuName() {
		return commuName;
	}
	public void setCommuName(String commuName) {
		this.commuName = commuName;
	}
	public String getCommuArea() {
		return commuArea;
	}
	public void setCommuArea(String commuArea) {
		this.commuArea = commuArea;
	}
	public String getCommuSubarea() {
		return commuSubarea;
	}
	public void setCommuSubarea(String commuSubarea) {
		this.commuSubarea = commuSubarea;
	}
	public ArrayList<SortedTags> getCommuSurround() {
		return commuSurround;
	}
	public void setCommuSurround(ArrayList<SortedTags> commuSurround) {
		this.commuSurround = commuSurround;
	}
	public ArrayList<SortedTags> getCommuSchool() {
		return commuSchool;
	}
	public void setCommuSchool(ArrayList<SortedTags> commuSchool) {
		this.commuSchool = commuSchool;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public double getLng() {
		return lng;
	}
	public void setLng(double lng) {
		this.lng = lng;
	}
	public double getLat() {
		return lat;
	}
	public void setLat(double lat) {
		this.lat = lat;
	}
	public String getCommuPic() {
		return commuPic;
	}
	public void setCommuPic(String commuPic) {
		this.commuPic = commuPic;
	}
	public String getMaxFloor() {
		return maxFloor;
	}
	public void setMaxFloor(String maxFloor) {
		this.maxFloor = maxFloor;
	}
	public String getLastDealDate() {
		return lastDealDate;
	}
	public void setLastDealDate(String lastDealDate) {
		this.lastDealDate = lastDealDate;
	}
	
	public int getPropertyType() {
		return propertyType;
	}


	public void setPropertyType(int propertyType) {
		this.propertyType = propertyType;
	}


	public double getConstructionArea() {
		return constructionArea;
	}
	public void setConstructionArea(double constructionArea) {
		this.constructionArea = constructionArea;
	}
	public double getGivenArea() {
		return givenArea;
	}
	public void setGivenArea(double givenArea) {
		this.givenArea = givenArea;
	}
	public double getUsingArea() {
		return usingArea;
	}
	public void setUsingArea(double usingArea) {
		this.usingArea = usingArea;
	}
	public HouseStruct getRawLayout() {
		return rawLayout;
	}
	public void setRawLayout(HouseStruct rawLayout) {
		this.rawLayout = rawLayout;
	}
	public int getForsaleorrent() {
		return forsaleorrent;
	}
	public void setForsaleorrent(int forsaleorrent) {
		this.forsaleorrent = forsaleorrent;
	}


	public ArrayList<SortedTags> getCommuDetail() {
		return commuDetail;
	}


	public void setCommuDetail(ArrayList<SortedTags> commuDetail) {
		this.commuDetail = commuDetail;
	}


	public int getPrivateState() {
		return privateState;
	}


	public void setPrivateState(int privateState) {
		this.privateState = privateState;
	}


	public int getBuildYear() {
		return buildYear;
	}


	public void setBuildYear(int buildYear) {
		this.buildYear = buildYear;
	}
	
	
	

}
