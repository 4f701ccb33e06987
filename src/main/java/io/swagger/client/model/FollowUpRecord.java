package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class FollowUpRecord implements Serializable {
    private String content;
    private Integer createTime;
    private List<String> photos;
    private String rid;
    private Integer updateTime;
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public Integer getCreateTime() { return createTime; }
    public void setCreateTime(Integer createTime) { this.createTime = createTime; }
    public List<String> getPhotos() { return photos; }
    public void setPhotos(List<String> photos) { this.photos = photos; }
    public String getRid() { return rid; }
    public void setRid(String rid) { this.rid = rid; }
    public Integer getUpdateTime() { return updateTime; }
    public void setUpdateTime(Integer updateTime) { this.updateTime = updateTime; }
}
