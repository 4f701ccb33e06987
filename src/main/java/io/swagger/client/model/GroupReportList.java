package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class GroupReportList implements Serializable {
    private List<GroupReportInfo> groupReportInfo;
    private List<String> title;
    public List<GroupReportInfo> getGroupReportInfo() { return groupReportInfo; }
    public List<String> getTitle() { return title; }
}
