package io.swagger.client.model;

import java.io.Serializable;

public class CustomerProperty implements Serializable {
    private Integer priority;
    private String origin;
    public Integer getPriority() { return priority; }
    public CustomerProperty priority(Integer priority) { this.priority = priority; return this; }
    public String getOrigin() { return origin; }
    public CustomerProperty origin(String origin) { this.origin = origin; return this; }
}
