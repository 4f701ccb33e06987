package io.swagger.client.model;

import org.joda.time.DateTime;
import java.io.Serializable;
import java.util.List;

public class FollowUpRecordNew implements Serializable {
    private String content;
    private String agentHeadPhoto;
    private String agentId;
    private String agentName;
    private DateTime createTime;
    private List<String> photos;
    private List<String> groupIds;
    private String rid;
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getAgentHeadPhoto() { return agentHeadPhoto; }
    public void setAgentHeadPhoto(String agentHeadPhoto) { this.agentHeadPhoto = agentHeadPhoto; }
    public String getAgentId() { return agentId; }
    public void setAgentId(String agentId) { this.agentId = agentId; }
    public String getAgentName() { return agentName; }
    public void setAgentName(String agentName) { this.agentName = agentName; }
    public DateTime getCreateTime() { return createTime; }
    public void setCreateTime(DateTime createTime) { this.createTime = createTime; }
    public List<String> getPhotos() { return photos; }
    public void setPhotos(List<String> photos) { this.photos = photos; }
    public List<String> getGroupIds() { return groupIds; }
    public void setGroupIds(List<String> groupIds) { this.groupIds = groupIds; }
    public String getRid() { return rid; }
    public void setRid(String rid) { this.rid = rid; }
}
