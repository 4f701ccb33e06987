/*
 * Declares the accessor pairs that both the PhotoIfdRm model and its proxy implement, so the copy
 * helpers can read and write either through one type; the boxed Integer and Long types let every
 * value be null.
 */
package io.realm;

public interface PhotoIfdRmRealmProxyInterface {

    public String realmGet$lensMake();

    public void realmSet$lensMake(String value);

    public String realmGet$lensModel();

    public void realmSet$lensModel(String value);

    public Integer realmGet$pixelXDimension();

    public void realmSet$pixelXDimension(Integer value);

    public Integer realmGet$pixelYDimension();

    public void realmSet$pixelYDimension(Integer value);

    public Long realmGet$dateTimeOriginal();

    public void realmSet$dateTimeOriginal(Long value);
}
