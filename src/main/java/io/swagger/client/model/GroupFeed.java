package io.swagger.client.model;

import org.joda.time.DateTime;
import java.io.Serializable;
import java.util.List;

public class GroupFeed implements Serializable {
    private String agentName;
    private DateTime createTime;
    private String agentId;
    private String content;
    private String title;
    private Integer type;
    private String customerId;
    private List<String> photos;
    public String getAgentName() { return agentName; }
    public DateTime getCreateTime() { return createTime; }
    public String getAgentId() { return agentId; }
    public String getContent() { return content; }
    public String getTitle() { return title; }
    public Integer getType() { return type; }
    public void setType(Integer type) { this.type = type; }
    public String getCustomerId() { return customerId; }
    public List<String> getPhotos() { return photos; }
    private String unitId;
    public String getUnitId() { return unitId; }
}
