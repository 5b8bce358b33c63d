/*
 * Describes a local file to be sent and where it goes on the receiving side: source path, type
 * code, version, target name, target path, backup location, name, an attached object and a size.
 * The size is read from disk whenever the path is set through the three-argument constructor or
 * setFilePath. So setFileSize only holds until the path changes again. Three factories fill the
 * target fields for types 0, 1 and 2. equals and hashCode look only at the source path, type,
 * version and name.
 */
package com.tencent.tws.filetransfermanager.model;

import android.text.TextUtils;

import java.io.File;

public class FileInfo {
    /**
     * OTA_TARGET_FILE_NAME is OTA_TARGET_FILE_PATH followed by OTA_ROM_NAME.
     */
    public static final String OTA_TARGET_FILE_PATH = "1:/system/ota/origin/";
    public static final String OTA_TARGET_FILE_NAME = "1:/system/ota/origin/ota_package.bin";
    public static final String OTA_TARGET_FILE_BACK = "1:/system/ota/backup/";
    public static final String OTA_ROM_NAME = "ota_package.bin";


    public static final String AGPS_TARGET_FILE_NAME = "1:/system/agps/agps.bin";
    public static final String AGPS_TARGET_FILE_BACK = "1:/system/agps/agps.bin";

    /**
     * All three watchface constants name the same directory. createWatchfaceFileInfo appends the
     * entry name to the name and backup forms but keeps the path form bare.
     */
    public static final String WATCHFACE_TARGET_FILE_PATH = "1:/system/res/clock/";
    public static final String WATCHFACE_TARGET_FILE_NAME = "1:/system/res/clock/";
    public static final String WATCHFACE_TARGET_FILE_BACK = "1:/system/res/clock/";

    private String filePath;
    private int fileType;
    private long version;
    private String fileTargetPath;
    private String fileTargetName;
    private String fileTargetBack;
    private String name;
    /**
     * Opaque object attached by createWatchfaceFileInfo. This class only stores it and returns it.
     */
    private Object mStoreData;
    /**
     * Stays 0 under the no-argument constructor until setFilePath or setFileSize is called.
     */
    private long fileSize = 0;

    public FileInfo() {
    }


    public FileInfo(String filePath, int fileType, long version) {
        this.filePath = filePath;
        this.fileType = fileType;
        this.version = version;
        checkFileSize();
    }

    /**
     * A null or empty path gives 0. Otherwise it uses File.length, which also returns 0 for a file
     * that does not exist.
     */
    private void checkFileSize() {
        if (TextUtils.isEmpty(filePath)) {
            fileSize = 0;
        } else {
            File mFile = new File(filePath);
            fileSize = mFile.length();
        }
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public Object getmStoreData() {
        return mStoreData;
    }

    public void setmStoreData(Object mStoreData) {
        this.mStoreData = mStoreData;
    }



    public String getFileTargetPath() {
        return fileTargetPath;
    }

    public void setFileTargetPath(String fileTargetPath) {
        this.fileTargetPath = fileTargetPath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
        checkFileSize();
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public long getVersion() {
        return version;
    }

    /**
     * The int overload widens into the long field, so setVersion(3) and setVersion(3L) store the
     * same value.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public String getFileTargetName() {
        return fileTargetName;
    }

    public void setFileTargetName(String fileTargetName) {
        this.fileTargetName = fileTargetName;
    }

    public String getFileTargetBack() {
        return fileTargetBack;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFileTargetBack(String fileTargetBack) {
        this.fileTargetBack = fileTargetBack;
    }

    /**
     * Creates a type 0 entry whose target name, backup directory, target path and name all come
     * from the OTA constants.
     */
    public static FileInfo createOTAFileInfo(String filePath, long version) {
        FileInfo mInfo = new FileInfo(filePath, 0, version);
        mInfo.setFileTargetName(OTA_TARGET_FILE_NAME);
        mInfo.setFileTargetBack(OTA_TARGET_FILE_BACK);
        mInfo.setFileTargetPath(OTA_TARGET_FILE_PATH);
        mInfo.setName(OTA_ROM_NAME);
        return mInfo;
    }

    /**
     * Creates a type 1 entry that sets only the target name and backup. Its target path and name
     * stay null, and equals and hashCode both accept a null name.
     */
    public static FileInfo createAGPSFileInfo(String filePath, long version) {
        FileInfo mInfo = new FileInfo(filePath, 1, version);
        mInfo.setFileTargetName(AGPS_TARGET_FILE_NAME);
        mInfo.setFileTargetBack(AGPS_TARGET_FILE_BACK);
        return mInfo;
    }


    /**
     * Creates a type 2 entry. With name "face1", the target name and backup both become
     * 1:/system/res/clock/face1, while the target path stays the bare directory. A null name would
     * be appended as the text null.
     */
    public static FileInfo createWatchfaceFileInfo(String filePath, long version, String name, Object storeData) {
        FileInfo mInfo = new FileInfo(filePath, 2, version);
        mInfo.setFileTargetName(WATCHFACE_TARGET_FILE_NAME + name);
        mInfo.setFileTargetBack(WATCHFACE_TARGET_FILE_BACK + name);
        mInfo.setFileTargetPath(WATCHFACE_TARGET_FILE_PATH);
        mInfo.setName(name);
        mInfo.setmStoreData(storeData);
        return mInfo;
    }

    public String getName() {
        return name;
    }

    /**
     * Combines path, type, version and name with the multiplier 31. It folds the long version into
     * an int by XOR-ing its upper and lower halves. It uses the same four fields equals compares,
     * so equal objects get equal hashes.
     */
    @Override
    public int hashCode() {
        return 31 * (31 * (31 * (filePath == null ? 0 : filePath.hashCode()) + fileType) + (int) (version ^ (version >>> 32)))
                + (name == null ? 0 : name.hashCode());
    }

    /**
     * Ignores targets, size and stored data. A non-FileInfo argument goes to Object.equals, which
     * compares identity and so gives false here.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null) {
            if (obj instanceof FileInfo) {
                FileInfo tInfo = (FileInfo) obj;
                return TextUtils.equals(tInfo.getFilePath(), getFilePath()) && tInfo.getFileType() == getFileType() && (tInfo.getVersion() == getVersion())
                        && TextUtils.equals(tInfo.getName(), getName());
            } else {
                return super.equals(obj);
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "FileInfo{" +
                "filePath='" + filePath + '\'' +
                ", fileType=" + fileType +
                ", version=" + version +
                ", fileTargetName='" + fileTargetName + '\'' +
                ", fileTargetBack='" + fileTargetBack + '\'' +
                ", fileTargetPath='" + fileTargetPath + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
