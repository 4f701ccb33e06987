/*
 * Wraps one list of SortedTags; the list is null after the no-arg constructor and is stored by
 * reference otherwise.
 */
package com.zennevex.agent.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UnitStatics implements Serializable {
	private ArrayList<SortedTags> tagsList;

	public UnitStatics() {
		
	}
	
	
	public UnitStatics(ArrayList<SortedTags> tagsList) {
		this.tagsList = tagsList;
	}

	public ArrayList<SortedTags> getTagsList() {
		return tagsList;
	}

	public void setTagsList(ArrayList<SortedTags> tagsList) {
		this.tagsList = tagsList;
	}

}
