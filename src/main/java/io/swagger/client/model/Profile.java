package io.swagger.client.model;

import java.io.Serializable;

public class Profile implements Serializable {
    private ProfileForVisitor forVisitor;
    private Integer updatetime;
    public ProfileForVisitor getForVisitor() { return forVisitor; }
    public void setForVisitor(ProfileForVisitor forVisitor) { this.forVisitor = forVisitor; }
    public Integer getUpdatetime() { return updatetime; }
    public void setUpdatetime(Integer updatetime) { this.updatetime = updatetime; }
}
