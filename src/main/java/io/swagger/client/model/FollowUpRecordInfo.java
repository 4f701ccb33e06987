package io.swagger.client.model;

import org.joda.time.DateTime;
import java.io.Serializable;
import java.util.List;

public class FollowUpRecordInfo implements Serializable {
    private String content;
    private DateTime createTime;
    private List<String> photos;
    private String rid;
    private DateTime updateTime;
    public String getContent() { return content; }
    public DateTime getCreateTime() { return createTime; }
    public List<String> getPhotos() { return photos; }
    public String getRid() { return rid; }
    public DateTime getUpdateTime() { return updateTime; }
}
