package io.swagger.client.model;

import java.io.Serializable;

public class Nothing implements Serializable {
    private String foo;
    public String getFoo() { return foo; }
}
