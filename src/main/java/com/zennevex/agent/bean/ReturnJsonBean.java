/*
 * Holds an entry with an int uuid and type, a textValue typed Object so it can hold any value, and
 * a list of input strings.
 */
package com.zennevex.agent.bean;

import java.io.Serializable;
import java.util.List;

public class ReturnJsonBean implements Serializable {
	public int uuid;
	public int type;
	public Object textValue;
	public List<String> inputValue;

}
