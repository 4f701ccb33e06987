// Stand-in for AMap search (com.amap.api.services.geocoder): an address found for a point.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private String formatAddress, province, city, district, adCode;

    RegeocodeAddress(String formatAddress, String province, String city, String district, String adCode) {
        this.formatAddress = formatAddress;
        this.province = province;
        this.city = city;
        this.district = district;
        this.adCode = adCode;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }
}
