package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class UnitExtInfo implements Serializable {
    private Integer favoriteCount;
    private Integer visitCount;
    private String visitUrl;
    private Integer customerMatchCount;
    private List<CustomerInfo> customerMatchs;
    private Map<String, String> visitDetail;
    public Integer getFavoriteCount() { return favoriteCount; }
    public Integer getVisitCount() { return visitCount; }
    public String getVisitUrl() { return visitUrl; }
    public Integer getCustomerMatchCount() { return customerMatchCount; }
    public List<CustomerInfo> getCustomerMatchs() { return customerMatchs; }
    public Map<String, String> getVisitDetail() { return visitDetail; }
}
