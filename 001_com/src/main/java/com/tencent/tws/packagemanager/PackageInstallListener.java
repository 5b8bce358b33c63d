package com.tencent.tws.packagemanager;

import com.tencent.tws.packagemanager.module.AppItemInfo;

import java.util.List;

/**
 * 该接口用来提供给调用远程端安装结果的实现
 *
 */
public interface PackageInstallListener {

    /**
     * 安装结果监听
     *
     * @param packetName
     * @param resultCode
     */
    public void packageInstalled(String packetName, int resultCode);

    /**
     * 删除结果监听
     *
     * @param packetName
     * @param resultCode
     */
    public void packageDeleted(String packetName, int resultCode);

    /**
     * 过程状态接口
     *
     * @param filepath
     * @param processState
     */
    public void onTransferProgress(String filepath, long processState);
    
    /**
     * 传输结果
     * 
     * @param result
     *            传输结果
     */
    public void onTransferComplete(String result);
    
    /**
     * 传送过程取消
     * 
     * @param result
     */
    public void onTransferCancel(int result);

    /**
     * 远程安装可能发生的错误接口
     *
     * @param requestCode
     * @param operationName
     * @param error
     */
    public void onError(long requestCode, String operationName, int error);

    /**
     *
     * 返回本地的applist
     *
     * @param requestCode
     * @param totalItemNumber
     * @param currentPage
     * @param item
     */
    public void onAppListReceived(long requestCode, int totalItemNumber, int currentPage,
            List<AppItemInfo> item);

    /**
     * 通过读取文件信息获得文件信息并传回
     *
     * @param certification
     * @param result
     * @param versionCode
     * @param isThirdPartyApp
     */
    public void onPackageInfoQuery(String certification, boolean result, int versionCode,
            boolean isThirdPartyApp);

}
