package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class SearchResult implements Serializable {
    private List<City> cities;
    private List<PoisNearBy> communities;
    public List<City> getCities() { return cities; }
    public List<PoisNearBy> getCommunities() { return communities; }
}
