package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class CustomerMatchUnits implements Serializable {
    private Integer count;
    private List<String> list;
    public Integer getCount() { return count; }
    public List<String> getList() { return list; }
}
