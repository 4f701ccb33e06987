package com.zennevex.agent.bean;

import java.io.Serializable;

/**
 * A unit's layout: numbers of rooms (section), halls and toilets. A null count is unknown.
 */
public class HouseStruct implements Serializable {
    private Integer section;
    private Integer hall;
    private Integer toilet;

    public HouseStruct() {
    }

    public HouseStruct(Integer section, Integer hall, Integer toilet) {
        this.section = section;
        this.hall = hall;
        this.toilet = toilet;
    }

    public Integer getSection() {
        return section;
    }

    public void setSection(Integer section) {
        this.section = section;
    }

    public Integer getHall() {
        return hall;
    }

    public void setHall(Integer hall) {
        this.hall = hall;
    }

    public Integer getToilet() {
        return toilet;
    }

    public void setToilet(Integer toilet) {
        this.toilet = toilet;
    }
}
