/*
 * Mutable holder for one plugin download. updateFromFileInfo fills in the URL, name, MD5, package
 * and expected size from an update entry. DownloadTask then writes back the resolved folder and
 * file name, and its observer records the status, finished flag, error code and latest download
 * record.
 */
package com.alvalin.devicemanager.common.ota.plugin;

import TRom.AppFileInfo;

import qrom.component.download.QRomDownloadData;

public class TaskInfo {
    private int taskId;
    private String packageName;
    private String downloadUrl;
    private String md5;
    /**
     * Raw status code from the download manager; DownloadTask sets it only for statuses it
     * recognizes.
     */
    private int status;
    private boolean finished;
    /**
     * Set to 1 when the download reports status 4, and to 0 for the other recognized statuses.
     */
    private int errorCode;
    private long createTime;
    private String fileName;
    private String folderName;
    /**
     * Expected size from the update entry; DownloadTask drops a stored download whose total size
     * differs from it.
     */
    private long totalSize;
    private QRomDownloadData downloadData;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;

    }

    /**
     * Integer division groups status codes in tens: 5 gives 0, 12 gives 1 and 25 gives 2.
     * DownloadTask.startTask starts a download only for categories 0 and 1.
     */
    public int getStatusCategory() {
        return status / 10;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Copies five fields and leaves status, error code, folder, task id and create time unchanged,
     * so a reused object keeps its earlier values for those.
     */
    public void updateFromFileInfo(AppFileInfo appFileInfo) {
        setDownloadUrl(appFileInfo.sDownloadUrl);
        setFileName(appFileInfo.sFileName);
        setMd5(appFileInfo.sMD5);
        setPackageName(appFileInfo.sPackageName);
        setTotalSize(appFileInfo.iFileSize);
    }

    @Override
    public String toString() {
        // The finished flag, error code and download record are not included in the description.
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append(" mTaskId:").append(this.taskId);
        strBuilder.append(" mPackageName:").append(this.packageName);
        strBuilder.append(" mDownloadUrl:").append(this.downloadUrl);
        strBuilder.append(" mMd5:").append(this.md5);
        strBuilder.append(" mStatus:").append(this.status);
        strBuilder.append(" mPackageName:").append(this.packageName);
        strBuilder.append(" mFileName:").append(this.fileName);
        strBuilder.append(" mFolderName:").append(this.folderName);
        strBuilder.append(" mTotalSize:").append(this.totalSize);
        strBuilder.append(" mCreateTime:").append(this.createTime);
        return strBuilder.toString();
    }

    public void setDownloadData(QRomDownloadData downloadData) {
        this.downloadData = downloadData;
    }
}
