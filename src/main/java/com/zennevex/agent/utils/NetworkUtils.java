package com.zennevex.agent.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.zennevex.agent.base.IApplicationLike;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class NetworkUtils {
    /**
     * Returns the short name of the SIM operator for the known operator codes.
     *
     * @param context context
     * @return operator name
     */
    public static String getSimOperatorName(Context context) {
        // Returned when the operator is null or not one of the codes below.
        String operatorName = "\u672a\u77e5";
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager.getSimOperator();
        if (operator != null) {
            // getSimOperator returns MCC followed by MNC digits. 46000 and 46002 map to the same
            // name.
            if (operator.equals("46000") || operator.equals("46002")) {
                operatorName = "\u79fb\u52a8";
            } else if (operator.equals("46001")) {
                operatorName = "\u8054\u901a";
            } else if (operator.equals("46003")) {
                operatorName = "\u7535\u4fe1";
            }
        }
        return operatorName;
    }

    /**
     * Pings the given address three times and returns the output with a result line.
     *
     * @param ip address
     * @return ping output
     */
    public static String ping(String ip) {
        String output = "";
        Process process = null;
        try {
            // -c 3 sends three packets, and -w 100 ends the whole run after 100 seconds. exec
            // splits on whitespace, so ip must be one token.
            process = Runtime.getRuntime().exec("ping -c 3 -w 100 " + ip);
            InputStream inputStream = process.getInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader
                    (inputStream));
            String content;
            // The output is read to the end before waitFor, so ping cannot stall on a full pipe.
            while ((content = bufferedReader.readLine()) != null) {
                output = output + content + "\n";
            }
            int status = process.waitFor();
            // Exit status 0 counts as success; any other status counts as unreachable.
            if (status == 0) {
                output = output + "\nsuccessful~" + "\n";
            } else {
                output = output + "\nfailed~ cannot reach the IP address" + "\n";
            }
        } catch (IOException e) {
            // Output read before the exception is kept ahead of the failure line.
            output = output + "\nfailed~ IOException" + "\n";
        } catch (InterruptedException e) {
            output = output + "\nfailed~ InterruptedException" + "\n";
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return output;
    }

    public interface SignalStrengthCallback {
        void onSignalLevel(int level);
    }

    private static NetworkInfo activeInfo() {
        ConnectivityManager cm = (ConnectivityManager) IApplicationLike.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileConnected() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** e.g. "WIFI" or "MOBILE LTE"; "NONE" without a network. */
    public static String getNetworkTypeName() {
        NetworkInfo info = activeInfo();
        return info == null ? "NONE" : (info.getTypeName() + " " + info.getSubtypeName()).trim();
    }

    public static String getWifiInfo() {
        WifiInfo info = ((WifiManager) IApplicationLike.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        return info == null ? "" : "WIFI " + info.getSSID() + " rssi:" + info.getRssi() + " " + info.getLinkSpeed() + WifiInfo.LINK_SPEED_UNITS;
    }

    /** Reports the next signal level (0-4) of the mobile network once, then stops listening. */
    public static void listenSignalStrength(final SignalStrengthCallback listener) {
        final TelephonyManager tm = (TelephonyManager) IApplicationLike.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(new PhoneStateListener() {
            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                tm.listen(this, PhoneStateListener.LISTEN_NONE);
                listener.onSignalLevel(signalStrength.getLevel());
            }
        }, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }
}
