package io.swagger.client.model;

import java.io.Serializable;

public class HouseStruct implements Serializable {
    private Integer hall;
    private Integer section;
    private Integer toilet;
    public Integer getHall() { return hall; }
    public Integer getSection() { return section; }
    public Integer getToilet() { return toilet; }
}
