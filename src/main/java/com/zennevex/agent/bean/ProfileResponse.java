/*
 * Carries an updatetime and a ProfileForVisitor model, on top of the coded-error fields inherited
 * from CodedError, unlike Profile, which holds the app's own ForVisitor.
 */
package com.zennevex.agent.bean;

import com.zennevex.agent.util.CodedError;

import io.swagger.client.model.ProfileForVisitor;

import java.io.Serializable;

public class ProfileResponse extends CodedError implements Serializable{
	private int updatetime;
	private ProfileForVisitor forVisitor;

	public ProfileResponse() {
	}

	/**
	 * Sets only the two profile fields; the inherited CodedError state comes from its no-argument
	 * constructor.
	 */
	public ProfileResponse(int updatetime, ProfileForVisitor forVisitor) {
		this.updatetime = updatetime;
		this.forVisitor = forVisitor;
	}

	public int getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(int updatetime) {
		this.updatetime = updatetime;
	}

	public ProfileForVisitor getForVisitor() {
		return forVisitor;
	}

	public void setForVisitor(ProfileForVisitor forVisitor) {
		this.forVisitor = forVisitor;
	}
}
