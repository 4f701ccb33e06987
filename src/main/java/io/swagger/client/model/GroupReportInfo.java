package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class GroupReportInfo implements Serializable {
    private String agentName;
    private List<String> counts;
    public String getAgentName() { return agentName; }
    public List<String> getCounts() { return counts; }
}
