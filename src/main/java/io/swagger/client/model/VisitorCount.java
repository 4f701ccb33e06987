package io.swagger.client.model;

import java.io.Serializable;

public class VisitorCount implements Serializable {
    private Integer count;
    public Integer getCount() { return count; }
}
