/*
 * Public lists of integer and string criteria for filtering units; every list starts null until
 * assigned.
 */
package com.zennevex.agent.bean;

import java.io.Serializable;
import java.util.List;

public class UnitFilterBean implements Serializable
{
	public List<Integer> mRooms;
	public List<Integer> mHalls;
	public List<Integer> mBaths;
	public List<Integer> mLarge;
	public List<Integer> mStatus;
	public List<Integer> mUnitType;
	
	public List<String> mTags;

}
