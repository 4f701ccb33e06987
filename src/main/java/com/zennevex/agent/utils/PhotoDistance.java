/*
 * Measures the straight-line distance in whole meters between where a photo was taken, taken from
 * its EXIF GPS data, and a unit's stored latitude and longitude.
 */
package com.zennevex.agent.utils;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.bean.PhotoExifInfo;
import com.zennevex.agent.bean.Unit;

public class PhotoDistance {

    public static int calculateDistance(Unit unit, PhotoExifInfo photoExifInfo){
        // Stays -1 when any step throws, for example when the GPS data is null or its strings do
        // not parse as numbers, so callers can tell a failed measurement from a real distance.
        int distance = -1;
        try {

            //exif 照片信息的GPS信息

            String GPS_W_E = photoExifInfo.getPhotoGPS().getGPSLongitude();

            String GPS_N_S = photoExifInfo.getPhotoGPS().getGPSLatitude();

            double lng = unit.getCommonProperty().getUnitCommonForVisitor().getLng();
            double lat = unit.getCommonProperty().getUnitCommonForVisitor().getLat();
            CoordinateConverter coordinateConverter = new CoordinateConverter(IApplicationLike.getContext());
            // The photo's raw GPS coordinates go through CoordinateConverter before the distance
            // is measured against the unit's coordinates.
            coordinateConverter.from(CoordinateConverter.CoordType.GPS);
            // DPoint takes latitude first, so the N/S value comes before the W/E value.
            DPoint point = new DPoint(Double.parseDouble(GPS_N_S),Double.parseDouble(GPS_W_E));
            coordinateConverter.coord(point);
            DPoint latLng = coordinateConverter.convert();
            // calculateLineDistance gives meters as a float, and the cast cuts off the fraction.
            distance =   (int)AMapUtils.calculateLineDistance(new LatLng(latLng.getLatitude(),latLng.getLongitude()) ,
                    new LatLng(lat,lng));

        }catch (Exception e){
            e.printStackTrace();
        }
        return distance;

    }
}
