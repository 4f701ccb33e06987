/*
 * Holds one entry of a filter list that a BaseRecyclerViewAdapterHelper multi-type adapter can
 * show either as a group title or as a selectable item, with itemType choosing the row layout.
 * Equality and hashing depend only on id.
 */
package com.zennevex.agent.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class FilterItemBean implements MultiItemEntity,Serializable{

	public FilterItemBean(){
		
	}
	

	public String name;
	public String id;
	public String area;// 所属二手房中的area字段
	public String subarea;// 所属二手房中的subarea字段
	public int titleNum;//二手房中的小区数量
	public int unitNum;
	public int itemType;

	public boolean isTitle;//是否为标题，以下字段：仅isTitle == true 时可用
	public List<String> communityIds;
	public String sortLetters; // 显示数据拼音的首字母

	/**
	 * Returns the stored itemType unchanged; the multi-type adapter uses it to pick the layout for
	 * this row.
	 */
	@Override
	public int getItemType() {
		return itemType;
	}
	/**
	 * Two entries with the same id are equal even when name, area or counts differ, so sets and
	 * list lookups treat them as one.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		FilterItemBean that = (FilterItemBean) o;

		return id.equals(that.id);

	}
	@Override
	public int hashCode() {
		return id.hashCode();
	}
}
