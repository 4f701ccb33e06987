package io.swagger.client.model;

import org.joda.time.DateTime;
import java.io.Serializable;
import java.util.List;

public class CustomerFollowUp implements Serializable {
    private String content;
    private List<String> photos;
    private DateTime createTime;
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public List<String> getPhotos() { return photos; }
    public void setPhotos(List<String> photos) { this.photos = photos; }
    public DateTime getCreateTime() { return createTime; }
    private String rid;
    public String getRid() { return rid; }
}
