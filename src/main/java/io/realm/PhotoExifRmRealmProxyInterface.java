/*
 * Declares the getter and setter pair that a PhotoExifRm proxy must provide for each of its three
 * linked objects: PhotoTiffRm, PhotoIfdRm and PhotoGPSRm.
 */
package io.realm;

import com.zennevex.agent.dao.PhotoGPSRm;
import com.zennevex.agent.dao.PhotoIfdRm;
import com.zennevex.agent.dao.PhotoTiffRm;

public interface PhotoExifRmRealmProxyInterface {
    PhotoTiffRm realmGet$photoTiff();
    void realmSet$photoTiff(PhotoTiffRm value);
    PhotoIfdRm realmGet$photoIfd();
    void realmSet$photoIfd(PhotoIfdRm value);
    PhotoGPSRm realmGet$photoGPS();
    void realmSet$photoGPS(PhotoGPSRm value);
}
