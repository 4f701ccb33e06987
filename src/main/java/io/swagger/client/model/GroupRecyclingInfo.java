package io.swagger.client.model;

import java.io.Serializable;

public class GroupRecyclingInfo implements Serializable {
    private String agentId;
    private String agentName;
    private String commPic;
    private String id;
    private String photo;
    private String price;
    private String subName;
    private String subTitle;
    private String title;
    private Integer truePhoto;
    private String url;
    public String getAgentId() { return agentId; }
    public String getAgentName() { return agentName; }
    public String getCommPic() { return commPic; }
    public String getId() { return id; }
    public String getPhoto() { return photo; }
    public String getPrice() { return price; }
    public String getSubName() { return subName; }
    public String getSubTitle() { return subTitle; }
    public String getTitle() { return title; }
    public Integer getTruePhoto() { return truePhoto; }
    public String getUrl() { return url; }
}
