package io.swagger.client.model;

import java.io.Serializable;

public class ReadOnlySettings implements Serializable {
    private Integer articleContributor;
    public Integer getArticleContributor() { return articleContributor; }
}
