/*
 * Turns arbitrary result objects into display text and, through the nested DeviceSettings helpers,
 * checks whether location and Wi-Fi are switched on and opens the system location settings.
 * toMessage hands coded errors to the ErrorMessages table. openLocationSettings asks
 * canHandleIntent first and starts the settings screen only when some activity resolves the
 * intent.
 */
package com.zennevex.agent.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.util.List;

public class MessageResolver {

    /**
     * A CodedError becomes its table text, a String passes through as is, and anything else, null
     * included, becomes "".
     */
    public static String toMessage(Object data) {
        String message;

        if (data instanceof CodedError) {
            message = ErrorMessages.getInstance().getMessage(((CodedError) data).getCode());
        } else if (data instanceof String) {
            message = (String) data;
        } else {
            message = "";
        }

        return message;
    }

    /**
     * @Description 位置检测
     */
    public static class DeviceSettings {

        /**
         * True when either the GPS or the network provider is enabled; a null context or a missing
         * LocationManager yields false.
         */
        public static boolean isLocationEnabled(Context context) {
            if (context != null) {
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                boolean gpsEnabled = false;
                boolean networkEnabled = false;

                if (locationManager != null) {
                    gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                }

                return gpsEnabled || networkEnabled;
            } else {
                return false;
            }
        }

        public static boolean isWifiEnabled(Context context) {
            if (context != null) {
                WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

                return manager != null && manager.isWifiEnabled();
            } else {
                return false;
            }
        }

        /**
         * Unlike the other helpers, this one needs a non-null context.
         */
        public static boolean canHandleIntent(Context context, Intent intent) {
            List<?> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);

            return list.size() > 0;
        }

        public void openLocationSettings(Context context) {
            if (context != null) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

                // The new-task flag lets a non-Activity context, such as an application context,
                // start the activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // Checking for a resolving activity first keeps startActivity from throwing
                // ActivityNotFoundException.
                if (canHandleIntent(context, intent)) {
                    context.startActivity(intent);
                }
            }
        }
    }
}
