/*
 * Holds a name, description and hint for one detail line; equality and hashing use only name.
 */
package com.zennevex.agent.bean;

public class HouseDetailBean {
	public String name;
	public String desc;
	public String hint;

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		HouseDetailBean that = (HouseDetailBean) o;

		// Null-safe: two beans whose names are both null are equal, and a null name hashes to 0.
		return name != null ? name.equals(that.name) : that.name == null;

	}

	@Override
	public int hashCode() {
		return name != null ? name.hashCode() : 0;
	}
}
