/*
 * Holds up to two labelled numbers, each stored as a title, a double and a unit, in slot 1 and
 * slot 2.
 */
package com.zennevex.agent.bean;

public class KeyBoardDataBean {
	public String title1;
	public double data1;
	public String unit1;

	public String title2;
	public double data2;
	public String unit2;

	public KeyBoardDataBean() {

	}

	/**
	 * Fills only slot 1; title2 and unit2 stay null and data2 stays 0.0.
	 */
	public KeyBoardDataBean(String title, double data, String unit) {
		title1 = title;
		data1 = data;
		unit1 = unit;
	}

	public KeyBoardDataBean(String title1, double data1, String unit1, String title2, double data2, String unit2) {
		this.title1 = title1;
		this.data1 = data1;
		this.unit1 = unit1;
		this.title2 = title2;
		this.data2 = data2;
		this.unit2 = unit2;
	}
}
