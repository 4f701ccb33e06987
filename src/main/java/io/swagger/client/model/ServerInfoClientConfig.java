package io.swagger.client.model;

import java.io.Serializable;

public class ServerInfoClientConfig implements Serializable {
    private String test;
    public String getTest() { return test; }
}
