package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class CustomerList implements Serializable {
    private List<CustomerInfo> list;
    private String nextid;
    public List<CustomerInfo> getList() { return list; }
    public String getNextid() { return nextid; }
}
