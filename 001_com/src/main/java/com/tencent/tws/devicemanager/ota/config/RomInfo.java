/*
 * Holds one firmware upgrade offer: download URL, text, size, version, build number, upgrade type
 * and MD5, plus separate patch-package fields. The two server-response constructors check the
 * response and set hasUpdate only when the URL, size, version and build are usable. They then
 * store the accepted offer with saveToLocal. If a response is rejected, the object keeps its
 * defaults and nothing is saved. readFromLocal loads the stored values back into an existing
 * instance, and the DFU_INFO_* keys tie the save and the load to the same OTA preferences file.
 */
package com.tencent.tws.devicemanager.ota.config;

import TRom.CommAppUpgradeRsp;

import android.content.SharedPreferences;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.ota.modules.SoftUpgradeInfo;
import com.tencent.tws.util.SettingSpFactory;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.TextUtils;

import qrom.component.log.QRomLog;

/**
 * Rom info
 */
public class RomInfo {
    /**
     * Compared with SoftUpgradeInfo.getINewPackage(); only IS_PATCH (1) selects the patch package,
     * and any other value means the full package.
     */
    public static final int IS_FULL = 0;
    public static final int IS_PATCH = 1;
    
    private String TAG = "RomInfo";
    private String url;

    private String text;
    private long size = 0;
    private long version = 0;
    private long buildNo = 0;
    /**
     * Starts as IS_PATCH, but both server constructors overwrite it with the server's upgrade type
     * when they accept a response.
     */
    private byte upgradeType = IS_PATCH;
    private String md5;
    /**
     * Set true only when a server constructor accepts the response; the copy constructor carries
     * it over, and readFromLocal leaves it unchanged.
     */
    private boolean hasUpdate = false;

    private String patchUrl;
    private long patchSize;
    private String patchMd5;

    /**
     * Leaves every field at its default; readFromLocal or the setters fill it in.
     */
    public RomInfo(){
        
    }

    /**
     * Rejects the response in this order: empty URL or zero size, then zero build number, then
     * zero version. Fields are set and saved only after all three checks pass.
     */
    public RomInfo(CommAppUpgradeRsp rsp) {
        hasUpdate = false;

        if (rsp == null) {
            QRomLog.d(TAG, "onHandlerCallback Get runapp upgrage resp from server, invalid resp");
        } else {
            String romUrl = rsp.getSPackageURL();
            long packageSize = rsp.getIPackageSize();
            long romVersion = rsp.getIVersion();
            long romBuildNo = rsp.getIBn();
            // sText fills the text field; the patch fields stay unset on this path.
            String romInfo = rsp.getSText();
            byte upgradeType = rsp.getCUpgradeType();
            String md5 = rsp.getSPackageMd5();
            long time = rsp.getIReleaseTime();
            String text = rsp.getSText();
            if (romUrl == null || romUrl.equals("") || packageSize == 0) {
                QRomLog.d(TAG, "onHandlerCallback rom invalid url or package size");
            } else if (romBuildNo == 0) {
                QRomLog.d(TAG, "onHandlerCallback rom invalid build No");
            } else if (romVersion == 0) {
                QRomLog.d(TAG, "onHandlerCallback rom invalid Version No");
            } else {
                hasUpdate = true;
                setBuildNo(romBuildNo);
                setMd5(md5);
                setUrl(romUrl);
                setText(romInfo);
                setVersion(romVersion);
                setSize(packageSize);
                setUpgradeType(upgradeType);
                // Storing the offer here means a later readFromLocal returns it, even in a new
                // process.
                saveToLocal();
            }
        }
    }

    /**
     * Copies field by field, including the patch fields and hasUpdate; rom must not be null.
     */
    public RomInfo(RomInfo rom){
        this.url = rom.url;
        this.text = rom.text;
        this.size = rom.size;
        this.version = rom.version;
        this.buildNo = rom.buildNo;
        this.upgradeType = rom.upgradeType;
        this.patchUrl = rom.patchUrl;
        this.patchSize = rom.patchSize;
        this.md5 = rom.md5;
        this.patchMd5 = rom.patchMd5;
        this.hasUpdate = rom.hasUpdate;
    }
    public RomInfo(SoftUpgradeInfo softInfo){
        hasUpdate = false;

        if (softInfo == null) {
            QRomLog.d(TAG, "onHandlerCallback Get runapp upgrage resp from server, invalid resp");
        } else {
            String romUrl = softInfo.getSFullPackageUrl();
            long packageSize = softInfo.getIFullPackageSize();
            // Version and build arrive as strings; parseLong turns null or unparsable text into 0,
            // which the checks below reject.
            long romVersion = parseLong(softInfo.getSVer());
            long romBuildNo = parseLong(softInfo.getSBuildNo());
            // For this source, text holds the value of getSUpdateDocUrl.
            String romInfo = softInfo.getSUpdateDocUrl();
            byte upgradeType = softInfo.getCUpgradeType();
            String md5 = softInfo.getSFullPackageMd5();

            long patchSize = softInfo.getIPatchPackageSize();
            String patchUrl = softInfo.getSPatchPackageUrl();
            String patchMd5 = softInfo.getSPatchPackageMd5();

            // Any value other than IS_PATCH, including IS_FULL or an unknown code, takes the
            // full-package route.
            boolean isFullURL =  (IS_PATCH != softInfo.getINewPackage());

            if(isFullURL){
                if (romUrl == null || romUrl.equals("") || packageSize == 0) {
                    QRomLog.d(TAG, "onHandlerCallback rom invalid url or package size");
                    return;
                } 
            }else{
                // If the patch is missing, this falls back to the full package when that one is
                // valid; otherwise the constructor returns with hasUpdate still false.
                if (TextUtils.isEmpty(patchUrl) || patchSize <= 0) {
                    QRomLog.d(TAG, "onHandlerCallback rom invalid patch url or patch package size");
                    if (romUrl == null || romUrl.equals("") || packageSize == 0) {
                        QRomLog.d(TAG, "onHandlerCallback rom invalid url or package size");
                        return;
                    }
                }else{
                    // The patch size, URL and MD5 replace the full-package values, so url, size
                    // and md5 describe the package that will be used; for example, a patch size of
                    // 2048 makes getSize() return 2048.
                    packageSize = patchSize;
                    romUrl = patchUrl;
                    md5 = patchMd5;
                }
            }
            
            // These checks run on both routes, after the package has been chosen.
            if (romBuildNo == 0) {
                QRomLog.d(TAG, "onHandlerCallback rom invalid build No");
                return;
            } else if (romVersion == 0) {
                QRomLog.d(TAG, "onHandlerCallback rom invalid Version No");
                return;
            } else {
                hasUpdate = true;
                setBuildNo(romBuildNo);
                setMd5(md5);
                setUrl(romUrl);
                setText(romInfo);
                setVersion(romVersion);
                setSize(packageSize);

                setUpgradeType(upgradeType);
                saveToLocal();
            }
        }
    }

    /**
     * Long.parseLong throws for null and for non-numeric text such as "12a"; in either case the
     * result is 0.
     */
    private long parseLong(String value){
        long result = 0;
        try {
            result = Long.parseLong(value);
        } catch (Exception e) {
            QRomLog.d(TAG, "str parseLong error " + value);
        }
        return result;
    }

    public String getPatchUrl() {
        return patchUrl;
    }

    public void setPatchUrl(String patchUrl) {
        this.patchUrl = patchUrl;
    }

    public long getPatchSize() {
        return patchSize;
    }

    public void setPatchSize(long patchSize) {
        this.patchSize = patchSize;
    }

    public String getPatchMd5() {
        return patchMd5;
    }

    public void setPatchMd5(String patchMd5) {
        this.patchMd5 = patchMd5;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public void setBuildNo(long buildNo) {
        this.buildNo = buildNo;
    }

    public void setUpgradeType(byte upgradeType) {
        this.upgradeType = upgradeType;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public long getSize() {
        return size;
    }

    public long getVersion() {
        return version;
    }

    public long getBuildNo() {
        return buildNo;
    }

    public byte getUpgradeType() {
        return upgradeType;
    }

    public String getMd5() {
        return md5;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /**
     * Preference keys shared by saveToLocal and readFromLocal; renaming one makes values saved
     * earlier under the old name unreadable.
     */
    private static final String DFU_INFO_URL ="DFU_INFO_URL";
    private static final String DFU_INFO_TEXT ="DFU_INFO_TEXT";
    private static final String DFU_INFO_SIZE ="DFU_INFO_SIZE";
    private static final String DFU_INFO_VERSION ="DFU_INFO_VERSION";
    private static final String DFU_INFO_BUILD_NO ="DFU_INFO_BUILD_NO";
    private static final String DFU_INFO_UPDATA_TYPE ="DFU_INFO_UPDATA_TYPE";
    private static final String DFU_INFO_MD5 ="DFU_INFO_MD5";

    private static final String DFU_INFO_PATCH_MD5 ="DFU_INFO_PATCH_MD5";
    private static final String DFU_INFO_PATCH_SIZE = "DFU_INFO_PATCH_SIZE";
    private static final String DFU_INFO_PATCH_URL = "DFU_INFO_PATCH_URL";


    @Override
    public String toString() {
        return "RomInfo{" +
                "TAG='" + TAG + '\'' +
                ", url='" + url + '\'' +
                ", text='" + text + '\'' +
                ", size=" + size +
                ", version=" + version +
                ", buildNo=" + buildNo +
                ", upgradeType=" + upgradeType +
                ", md5='" + md5 + '\'' +
                '}';
    }

    public String getShowSize(){
        double result = Math.ceil(size / 1000);
        return  result + "K";
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    /**
     * Writes all listed keys through one editor and one apply(), so they reach the file together;
     * a null string value acts as remove for its key.
     */
    public void saveToLocal(){
        SharedPreferencesUtils.getInstance().getSharedPreferences(GlobalObj.g_appContext, SettingSpFactory.getOTASpName()).edit()
        .putString(DFU_INFO_URL, getUrl())
        .putString(DFU_INFO_TEXT, getText())
        .putLong(DFU_INFO_SIZE, getSize())
        .putLong(DFU_INFO_VERSION, getVersion())
        .putLong(DFU_INFO_BUILD_NO, getBuildNo())
        .putString(DFU_INFO_MD5, getMd5())
        .putString(DFU_INFO_PATCH_MD5, getPatchMd5())
        .putLong(DFU_INFO_PATCH_SIZE, getPatchSize())
        .putString(DFU_INFO_PATCH_URL, getPatchUrl())
        .apply(); 
    }

    /**
     * Missing keys give empty strings and zero numbers, except size, whose default is 76;
     * hasUpdate, the upgrade type and the patch fields keep their current values.
     */
    public void readFromLocal(){
        SharedPreferences sp = SharedPreferencesUtils.getInstance().getSharedPreferences(GlobalObj.g_appContext, SettingSpFactory.getOTASpName());
        setUrl(sp.getString(DFU_INFO_URL, ""));
        setText(sp.getString(DFU_INFO_TEXT, ""));
        setMd5(sp.getString(DFU_INFO_MD5, ""));
        setSize(sp.getLong(DFU_INFO_SIZE, 76));
        setBuildNo(sp.getLong(DFU_INFO_BUILD_NO, 0));
        setVersion(sp.getLong(DFU_INFO_VERSION, 0));
    }
}
