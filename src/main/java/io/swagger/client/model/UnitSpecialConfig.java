package io.swagger.client.model;

import java.io.Serializable;

public class UnitSpecialConfig implements Serializable {
    private Integer posterFlag;
    public Integer getPosterFlag() { return posterFlag; }
}
