package io.swagger.client.model;

import java.io.Serializable;

public class Orders implements Serializable {
    private String charge;
    private String id;
    public String getCharge() { return charge; }
    public String getId() { return id; }
}
