package com.tencent.tws.phoneside.cover;

/**
 * Uploads a chosen image and reports the server URL and md5 through the callback.
 */
public interface ICoverWupManager {
    /**
     * 上传WUP回调
     *
     */
    public interface ICoverWupManagerCallback {
        /**
         * 上报Wup的回调
         *
         * @param ret               服务端响应码
         * @param url               文件在服务器上的URL
         * @param md5               文件md5值
         */
        public boolean onWupResult(int ret, String url, String md5);
    }

    /**
     * 上传文件
     *
     * @return 是否上报成功
     */
    public boolean uploadFile(ICoverWupManagerCallback cb);

    /**
     * Same contract as uploadFile, used for the head icon image.
     */
    public boolean uploadIconFile(ICoverWupManagerCallback cb);
}
