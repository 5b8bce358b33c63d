// Stands in for AMap's AMapLocation (com.amap.api.location): a fix with its address and error code.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION = 6;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String country = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String cityCode = "";
    private String street = "";
    private String streetNum = "";

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocation(String provider, int errorCode, String errorInfo) {
        super(provider);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    /** Fills the address fields from a geocoder result. */
    public void setAddress(Address address) {
        country = nonNull(address.getCountryName());
        province = nonNull(address.getAdminArea());
        city = nonNull(address.getLocality());
        district = nonNull(address.getSubLocality());
        cityCode = nonNull(address.getPostalCode());
        street = nonNull(address.getThoroughfare());
        streetNum = nonNull(address.getSubThoroughfare());
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCountry() {
        return country;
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

    public String getCityCode() {
        return cityCode;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    @Override
    public String toString() {
        return "AMapLocation[errorCode=" + errorCode + ", " + province + city + district + ", " + super.toString() + "]";
    }
}
