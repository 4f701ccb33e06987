/*
 * Pairs a key with a value, both set by the constructor and exposed as public fields.
 */
package com.zennevex.agent.bean;

public class HomeUnitFilterBean {
	public String key;
	public String value;

	public HomeUnitFilterBean(String key, String value) {
		this.key = key;
		this.value = value;
	}
}
