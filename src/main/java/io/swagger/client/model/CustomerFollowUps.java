package io.swagger.client.model;

import org.joda.time.DateTime;
import java.io.Serializable;
import java.util.List;

public class CustomerFollowUps implements Serializable {
    private Integer count;
    private DateTime lastUpdateTime;
    private List<CustomerFollowUp> list;
    public Integer getCount() { return count; }
    public DateTime getLastUpdateTime() { return lastUpdateTime; }
    public List<CustomerFollowUp> getList() { return list; }
}
