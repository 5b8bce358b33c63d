package com.tencent.tws.api;

/**
 * Receives location results and errors from SgLocationClient.
 */
public interface SgLocationListener {
    /**
     * 定位结果回调
     * @param loc
     */
    public void onLocationChanged(LocationInfo loc);

    /**
     * 定位失败回调
     * @param error
     * @param msg
     */
    public void onLocationError(int error, String msg);
}
