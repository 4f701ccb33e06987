/*
 * Holds a single float height in a Serializable wrapper.
 */
package com.zennevex.agent.bean;

import java.io.Serializable;

public class ScreenShareBean implements Serializable{

	public float height;
}
