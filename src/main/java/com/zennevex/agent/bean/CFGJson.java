/*
 * Gson model of a configuration document: a numeric version, a description and an author, a
 * TypeEnumBean whose four fields take the JSON keys 1 to 4, and a list of RootBean field
 * definitions.
 */
package com.zennevex.agent.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CFGJson implements Serializable {

    public double version;
    public TypeEnumBean typeEnum;
    public String description;
    public String author;
    public List<RootBean> root;

    public static class TypeEnumBean implements Serializable {

        @SerializedName("1")
        public String value1;
        @SerializedName("2")
        public String value2;
        @SerializedName("3")
        public String value3;
        @SerializedName("4")
        public String value4;
    }

    public static class RootBean implements Serializable {

        public String fieldName;
        public String catalog;
        public int type;
        public int uuid;
        public int unitType;
        /**
         * Declared as Object, so Gson fills textValue and the display items with whatever generic
         * type it picks for each JSON value.
         */
        public Object textValue;
        public List<String> inputValue;
        public List<Object> display;
    }
}
