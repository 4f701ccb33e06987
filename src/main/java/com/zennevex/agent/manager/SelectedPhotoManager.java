/*
 * Process-wide holder, created lazily through a static holder class, for a list of selected
 * UnitPhoto items; getPhotos returns the live list rather than a copy.
 */
package com.zennevex.agent.manager;

import com.zennevex.agent.bean.UnitPhoto;

import java.util.ArrayList;

public class SelectedPhotoManager {

    private ArrayList<UnitPhoto> photos = new ArrayList<>();

    public static SelectedPhotoManager getInstance() {
        return SelectedPhotoManager.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        static final SelectedPhotoManager INSTANCE = new SelectedPhotoManager();
    }

    private SelectedPhotoManager() {
    }

    public ArrayList<UnitPhoto> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<UnitPhoto> photos) {
        this.photos = photos;
    }

    /**
     * Replaces the list instead of emptying it, so a list obtained earlier from getPhotos keeps
     * its contents.
     */
    public void clear() {
        photos = new ArrayList<>();
    }
}
