package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class ThemeList implements Serializable {
    private String nextid;
    private List<ThemeInfo> themes;
    public String getNextid() { return nextid; }
    public List<ThemeInfo> getThemes() { return themes; }
}
