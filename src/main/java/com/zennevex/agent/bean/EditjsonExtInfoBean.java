/*
 * Serializable name and value string pair held in public fields.
 */
package com.zennevex.agent.bean;

import java.io.Serializable;

public class EditjsonExtInfoBean implements Serializable{

    public String name;
    public String value;
}
