package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class SortedTags implements Serializable {
    private List<String> keys;
    private List<String> values;
    private String catalog;
    private List<String> urls;
    private List<Integer> states;
    private Integer type;
    private List<String> icons;
    public List<String> getKeys() { return keys; }
    public List<String> getValues() { return values; }
    public String getCatalog() { return catalog; }
    public List<String> getUrls() { return urls; }
    public List<Integer> getStates() { return states; }
    public Integer getType() { return type; }
    public List<String> getIcons() { return icons; }
}
