package io.swagger.client.model;

import java.io.Serializable;

public class InlineResponse200 implements Serializable {
    private String name;
    private String adcode;
    public String getName() { return name; }
    public String getAdcode() { return adcode; }
}
