package io.swagger.client.model;

import java.io.Serializable;

public class Customer implements Serializable {
    private Integer status;
    private Integer sellCount;
    private Integer rentCount;
    public Integer getStatus() { return status; }
    public Customer status(Integer status) { this.status = status; return this; }
    public Integer getSellCount() { return sellCount; }
    public Integer getRentCount() { return rentCount; }
}
