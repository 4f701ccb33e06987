package io.swagger.client.model;

import java.io.Serializable;

public class ArticleTagInfo implements Serializable {
    private String name;
    private Integer type;
    public String getName() { return name; }
    public Integer getType() { return type; }
}
