// Stand-in for AMap search (com.amap.api.services.geocoder): reverse geocoding answers from a small table of areas (areas.tsv beside this file): a point inside an area gets its province, city, district and adcode and a street address made from the point; a point outside every area answers "not available", no address.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;

public final class GeocodeSearch {
    public static final String GPS = "gps";
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final RegeocodeAddress address = find(query.getPoint().getLatitude(), query.getPoint().getLongitude());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRegeocodeSearched(new RegeocodeResult(query, address),
                        address != null ? AMapException.CODE_AMAP_SUCCESS : AMapException.CODE_AMAP_SERVICE_NOT_AVAILBALE);
            }
        });
    }

    /** The address of the table's area that holds the point, or null. */
    private static RegeocodeAddress find(double lat, double lng) {
        for (String line : table().split("\n")) {
            String[] f = line.split("\t");
            if (line.startsWith("#") || f.length < 8) continue;
            if (lat >= Double.parseDouble(f[4]) && lng >= Double.parseDouble(f[5]) && lat <= Double.parseDouble(f[6]) && lng <= Double.parseDouble(f[7])) {
                String street = String.format(Locale.ROOT, "北纬%.5f东经%.5f", lat, lng);
                return new RegeocodeAddress(f[0] + f[1] + f[2] + street, f[0], f[1], f[2], f[3]);
            }
        }
        return null;
    }

    private static String table() {
        try (InputStream in = GeocodeSearch.class.getResourceAsStream("areas.tsv")) {
            return in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    : new String(Files.readAllBytes(Paths.get("stubs/com/amap/api/services/geocoder/areas.tsv")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
