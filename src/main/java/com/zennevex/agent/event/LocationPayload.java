/*
 * Carries a coordinate pair; the constructor takes latitude first, the reverse of the order the
 * fields are declared in.
 */
package com.zennevex.agent.event;

public class LocationPayload implements Payload {
    public double longitude;
    public double latitude;

    public LocationPayload(double latitude, double longitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
