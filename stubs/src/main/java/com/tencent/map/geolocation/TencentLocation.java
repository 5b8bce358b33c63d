// Stands in for Tencent location's TencentLocation (com.tencent.map.geolocation).
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();
}
