package io.swagger.client.model;

import java.io.Serializable;

public class RongCloudInfo implements Serializable {
    private String token;
    public String getToken() { return token; }
}
