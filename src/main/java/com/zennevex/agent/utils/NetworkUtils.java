package com.zennevex.agent.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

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
        String str = "";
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
                str = str + content + "\n";
            }
            int status = process.waitFor();
            // Exit status 0 counts as success; any other status counts as unreachable.
            if (status == 0) {
                str = str + "\nsuccessful~" + "\n";
            } else {
                str = str + "\nfailed~ cannot reach the IP address" + "\n";
            }
        } catch (IOException e) {
            // Output read before the exception is kept ahead of the failure line.
            str = str + "\nfailed~ IOException" + "\n";
        } catch (InterruptedException e) {
            str = str + "\nfailed~ InterruptedException" + "\n";
        }
        return str;
    }
}
