/*
 * Wraps an ArticleInfo model with an itemType so the multi-type adapter can pick a row layout for
 * each article.
 */
package com.zennevex.agent.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.swagger.client.model.ArticleInfo;

public class TransformArticleInfo implements MultiItemEntity {
	public int itemType;
	public ArticleInfo articleInfo;


	/**
	 * Returns the public itemType field as set, which is 0 unless assigned.
	 */
	@Override
	public int getItemType() {
		return itemType;
	}
}
