package io.swagger.client.model;

import java.io.Serializable;

public class QrcodePicInfo implements Serializable {
    private String fileName;
    public String getFileName() { return fileName; }
}
