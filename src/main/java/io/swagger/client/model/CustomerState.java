package io.swagger.client.model;

import java.io.Serializable;

public class CustomerState implements Serializable {
    private String id;
    private Integer state;
    private String reason;
    public CustomerState id(String id) { this.id = id; return this; }
    public CustomerState state(Integer state) { this.state = state; return this; }
    public CustomerState reason(String reason) { this.reason = reason; return this; }
}
