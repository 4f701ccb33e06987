package com.zennevex.agent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A catalog of tags about a community, with its keys and values in order.
 */
public class SortedTags implements Serializable {
    private String catalog;
    private List<String> keys;
    private int type;
    private List<String> values;

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public List<String> getKeys() {
        return keys;
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }
}
