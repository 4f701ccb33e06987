package io.realm;

public interface PhotoTiffRmRealmProxyInterface {
    public Long realmGet$dateTime();
    public String realmGet$make();
    public String realmGet$model();
    public Integer realmGet$orientation();
    public String realmGet$software();
    public void realmSet$dateTime(Long value);
    public void realmSet$make(String value);
    public void realmSet$model(String value);
    public void realmSet$orientation(Integer value);
    public void realmSet$software(String value);
}
