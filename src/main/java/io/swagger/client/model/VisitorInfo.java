package io.swagger.client.model;

import java.io.Serializable;

public class VisitorInfo implements Serializable {
    private String avatar;
    private String name;
    private String picUrl;
    private String subName;
    private String unitId;
    private String unitName;
    private String visitUrl;
    public String getAvatar() { return avatar; }
    public String getName() { return name; }
    public String getPicUrl() { return picUrl; }
    public String getSubName() { return subName; }
    public String getUnitId() { return unitId; }
    public String getUnitName() { return unitName; }
    public String getVisitUrl() { return visitUrl; }
}
