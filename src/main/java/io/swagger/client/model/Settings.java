package io.swagger.client.model;

import java.io.Serializable;

public class Settings implements Serializable {
    private Integer subscribeValidation;
    private String uploadOnlyWhenWifi;
    private Integer hideCustomerNavTag;
    private Integer layout;
    public Integer getSubscribeValidation() { return subscribeValidation; }
    public void setSubscribeValidation(Integer subscribeValidation) { this.subscribeValidation = subscribeValidation; }
    public String getUploadOnlyWhenWifi() { return uploadOnlyWhenWifi; }
    public void setUploadOnlyWhenWifi(String uploadOnlyWhenWifi) { this.uploadOnlyWhenWifi = uploadOnlyWhenWifi; }
    public Integer getHideCustomerNavTag() { return hideCustomerNavTag; }
    public void setHideCustomerNavTag(Integer hideCustomerNavTag) { this.hideCustomerNavTag = hideCustomerNavTag; }
    public Integer getLayout() { return layout; }
    public void setLayout(Integer layout) { this.layout = layout; }
}
