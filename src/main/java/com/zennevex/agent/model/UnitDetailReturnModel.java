/*
 * Serializable key/type/value/uuid record whose identity is its key alone. Because equals and
 * hashCode both use only key, two records with the same key count as one entry in a HashMap or
 * HashSet, whatever their type, value or uuid.
 */
package com.zennevex.agent.model;

import java.io.Serializable;

public class UnitDetailReturnModel implements Serializable {
    private String key;
    private int type;
    private String value;
    private Integer uuid;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Integer getUuid() {
        return uuid;
    }

    public void setUuid(Integer uuid) {
        this.uuid = uuid;
    }

    public int getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // key must be non-null before a record is compared or hashed, since both methods call
        // methods on it.
        if (o == null || getClass() != o.getClass()) return false;

        UnitDetailReturnModel model = (UnitDetailReturnModel) o;

        // HashMap 内部先计算 key 的 hashcode, 如果 hashcode 相等, 内部会再次调用 equals 进行判断
        return key.equals(model.key);

    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
