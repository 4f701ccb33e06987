package io.swagger.client.model;

import org.joda.time.DateTime;
import java.io.Serializable;

public class GroupReportQueryParam implements Serializable {
    private DateTime endTime;
    private String gid;
    private DateTime startTime;
    public void setEndTime(DateTime endTime) { this.endTime = endTime; }
    public void setGid(String gid) { this.gid = gid; }
    public void setStartTime(DateTime startTime) { this.startTime = startTime; }
}
