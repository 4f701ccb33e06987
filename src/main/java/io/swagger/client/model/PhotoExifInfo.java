package io.swagger.client.model;

import java.io.Serializable;

public class PhotoExifInfo implements Serializable {
    private PhotoGPS photoGPS;
    private PhotoIfd photoIfd;
    private PhotoTiff photoTiff;
    public PhotoGPS getPhotoGPS() { return photoGPS; }
    public PhotoIfd getPhotoIfd() { return photoIfd; }
    public PhotoTiff getPhotoTiff() { return photoTiff; }
}
