package com.zennevex.agent.utils.location;

/**
 * The device's last location fix; 0 until one is known.
 */
public class StatsTracker {

    private static final StatsTracker INSTANCE = new StatsTracker();
    private double latitude;
    private double longitude;

    public static StatsTracker getInstance() {
        return INSTANCE;
    }

    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
