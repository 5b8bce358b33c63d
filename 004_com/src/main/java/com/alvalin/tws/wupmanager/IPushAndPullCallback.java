package com.alvalin.tws.wupmanager;

/**
 * Push, pull and delete outcomes all arrive on this one interface, so every implementer must
 * supply all seven methods, even if it only pushes or only pulls.
 */
public interface IPushAndPullCallback {

    /**
     * 上传列表数据为空时返回， 可以用于上传失败次数累加和显示错误页面
     */
    void onPullListFail(int code, String msg, Object ext);

    /**
     * 上传成功回调方法
     * 
     * @param code 错误码
     * @param msg 错误消息
     * @param obj 返回的body内容
     */
    void onPushSuccessCallback(int code, String msg, Object obj);

    /**
     * 上传失败回调方法
     * 
     * @param code 错误码
     * @param msg 错误消息
     * @param offset 失败index
     * @param size 列表大小
     */
    void onPushFailCallback(int code, String msg, int offset, int size);

    /**
     * 网络连接错误回调
     * 
     * @param errorCode 错误码
     */
    void onNetworkConnectFail(int errorCode);

    /**
     * 下载成功回调方法
     * 
     * @param code 错误码
     * @param msg 错误消息
     * @param obj 返回body内容
     */
    void onPullSuccessCallback(int code, String msg, Object obj);

    /**
     * 下载失败回调函数
     * 
     * @param ext 扩展字段
     */
    void onPullFailCallback(Object ext);

    /**
     * 删除数据回调
     * 
     * @param index 索引
     * @param code 错误码
     * @param success 是否处理过 当数据库中不存在数据时，认为删除成功
     * @param msg 错误信息
     */
    void onDelTrackCallback(long index, int code, boolean success, String msg);
}
