package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class ArticleInfo implements Serializable {
    private String contributorName;
    private List<String> pics;
    private String source;
    private List<ArticleTagInfo> tags;
    private String title;
    private Integer type;
    private String url;
    private Integer visitCount;
    public String getContributorName() { return contributorName; }
    public List<String> getPics() { return pics; }
    public String getSource() { return source; }
    public List<ArticleTagInfo> getTags() { return tags; }
    public String getTitle() { return title; }
    public Integer getType() { return type; }
    public String getUrl() { return url; }
    public Integer getVisitCount() { return visitCount; }
}
