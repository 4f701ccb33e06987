package io.swagger.client.model;

import org.joda.time.DateTime;
import java.io.Serializable;

public class PhotoTiff implements Serializable {
    private DateTime dateTime;
    private String make;
    private String model;
    private Integer orientation;
    private String software;
    public DateTime getDateTime() { return dateTime; }
    public String getMake() { return make; }
    public String getModel() { return model; }
    public Integer getOrientation() { return orientation; }
    public String getSoftware() { return software; }
}
