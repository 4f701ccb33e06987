/*
 * Wraps a ForVisitor profile with an updatetime stamp in a Serializable holder that has no logic
 * beyond getters, setters and toString.
 */
package com.zennevex.agent.bean;

import java.io.Serializable;

public class Profile implements Serializable {
	/**
	 * Kept as an int; this class does not fix its unit.
	 */
	private int updatetime;
	private ForVisitor forVisitor;

	public int getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(int updatetime) {
		this.updatetime = updatetime;
	}

	public ForVisitor getForVisitor() {
		return forVisitor;
	}

	public void setForVisitor(ForVisitor forVisitor) {
		this.forVisitor = forVisitor;
	}

	public Profile() {
	}

	public Profile(int updatetime, ForVisitor forVisitor) {
		this.updatetime = updatetime;
		this.forVisitor = forVisitor;
	}

	/**
	 * A null forVisitor prints as null; otherwise the nested part comes from ForVisitor.toString.
	 */
	@Override
	public String toString() {
		return "Profile{" +
				"updatetime=" + updatetime +
				", forVisitor=" + forVisitor +
				'}';
	}
}
