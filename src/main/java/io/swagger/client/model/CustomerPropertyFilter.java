package io.swagger.client.model;

import java.io.Serializable;
import java.util.List;

public class CustomerPropertyFilter implements Serializable {
    private List<String> origins;
    private Integer priority;
    public CustomerPropertyFilter origins(List<String> origins) { this.origins = origins; return this; }
    public void setPriority(Integer priority) { this.priority = priority; }
}
