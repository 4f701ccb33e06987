/*
 * Holds a titled int range, min and max, as public fields filled after the no-argument
 * constructor.
 */
package com.zennevex.agent.bean;

public class QuickSetValueItem {
	public QuickSetValueItem(){

	}
	public String title;
	public int min;
	public int max;
}
