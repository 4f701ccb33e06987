package com.zennevex.agent.manager;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One-shot device location: startLocation prepares the client, requestLocation asks for a fix and
 * hands it, or the failure, to the listener.
 */
public class LocationManager2 {

    public interface LocationListener {
        void onLocation(AMapLocation location);

        void onLocationFailed();
    }

    private static final LocationManager2 INSTANCE = new LocationManager2();
    private AMapLocationClient client;

    public static LocationManager2 getInstance() {
        return INSTANCE;
    }

    public void startLocation(Context context) {
        if (client != null) return;
        client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        client.setLocationOption(option);
    }

    public void requestLocation(final LocationListener listener) {
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                client.unRegisterLocationListener(this);
                if (location != null && location.getErrorCode() == 0) listener.onLocation(location);
                else listener.onLocationFailed();
            }
        });
        client.startLocation();
    }
}
