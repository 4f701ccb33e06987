package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class Discovery implements Serializable {
    private List<ArticleInfo> articles;
    private String nextid;
    private List<ThemeInfo> themes;
    public List<ArticleInfo> getArticles() { return articles; }
    public String getNextid() { return nextid; }
    public List<ThemeInfo> getThemes() { return themes; }
}
