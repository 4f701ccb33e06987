package io.swagger.client.model;

import java.io.Serializable;

public class EditjsonExtInfo implements Serializable {
    private String name;
    private String value;
    public String getName() { return name; }
    public String getValue() { return value; }
}
