package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class CustomerRequirement implements Serializable {
    private Integer maxPrice;
    private Integer minPrice;
    private List<Integer> sections;
    private Integer type;
    private Integer minArea;
    private Integer maxArea;
    private List<DistrictInfo> districts;
    private List<CommunityInfo> communities;
    public Integer getMaxPrice() { return maxPrice; }
    public CustomerRequirement maxPrice(Integer maxPrice) { this.maxPrice = maxPrice; return this; }
    public Integer getMinPrice() { return minPrice; }
    public CustomerRequirement minPrice(Integer minPrice) { this.minPrice = minPrice; return this; }
    public List<Integer> getSections() { return sections; }
    public CustomerRequirement sections(List<Integer> sections) { this.sections = sections; return this; }
    public Integer getType() { return type; }
    public void setType(Integer type) { this.type = type; }
    public CustomerRequirement type(Integer type) { this.type = type; return this; }
    public Integer getMinArea() { return minArea; }
    public CustomerRequirement minArea(Integer minArea) { this.minArea = minArea; return this; }
    public Integer getMaxArea() { return maxArea; }
    public CustomerRequirement maxArea(Integer maxArea) { this.maxArea = maxArea; return this; }
    public List<DistrictInfo> getDistricts() { return districts; }
    public CustomerRequirement districts(List<DistrictInfo> districts) { this.districts = districts; return this; }
    public List<CommunityInfo> getCommunities() { return communities; }
    public CustomerRequirement communities(List<CommunityInfo> communities) { this.communities = communities; return this; }
}
