/*
 * Holds a client identity record of thirteen fields and serializes it in the JCE tagged format,
 * with each field bound to a fixed tag from 0 to 12. writeTo and readFrom must keep the same
 * tag-to-field mapping. readFrom decodes the two byte-array fields by passing static single-byte
 * prototypes to the stream. createUserInfo fills a record from the Android context, the
 * TelephonyManager and the shared QWearWupManager instance, and display appends every field by
 * name for logging.
 */
package OPT;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.weather.wup.QWearWupManager;

public final class UserInfo extends JceStruct implements Cloneable {
    static int cache_eQubeLang;
    /**
     * Prototype passed to readFrom for tag 0; its byte[] type makes the byte-array overload of
     * read apply, and cache_vOtherGUID does the same for tag 11.
     */
    static byte[] cache_vGUID;
    static byte[] cache_vOtherGUID;
    /**
     * Starts as the value of E_QUBE_LANG_ZH; createUserInfo overwrites it with 0.
     */
    public int eQubeLang = E_QUBE_LANG.E_QUBE_LANG_ZH.value();
    public int iCoreVersion = 0;
    public int iRomVersion = 0;
    public int iScreenHeight = 0;
    public int iScreenWidth = 0;
    public String sIMEI = "";
    public String sLC = "";
    public String sPackageName = "";
    public String sQIMEI = "";
    public String sQUA = "";
    public String sUA = "";
    /**
     * Both byte arrays start null; writeTo skips vOtherGUID when it is null but writes vGUID with
     * no null check.
     */
    public byte[] vGUID = null;
    public byte[] vOtherGUID = null;

    public String className() {
        return "OPT.UserInfo";
    }

    public String fullClassName() {
        return "OPT.UserInfo";
    }

    /**
     * Re-applies each field's declared initial value through its setter; because every setter here
     * only assigns, the object ends in the same state the field initializers give.
     */
    public UserInfo() {
        setVGUID(this.vGUID);
        setSQUA(this.sQUA);
        setSIMEI(this.sIMEI);
        setSLC(this.sLC);
        setIRomVersion(this.iRomVersion);
        setSUA(this.sUA);
        setICoreVersion(this.iCoreVersion);
        setIScreenWidth(this.iScreenWidth);
        setIScreenHeight(this.iScreenHeight);
        setSQIMEI(this.sQIMEI);
        setSPackageName(this.sPackageName);
        setVOtherGUID(this.vOtherGUID);
        setEQubeLang(this.eQubeLang);
    }

    /**
     * Parameters follow tag order 0 to 12, the order writeTo and readFrom use; arrays and strings
     * are stored by reference, not copied.
     */
    public UserInfo(byte[] vGUID, String sQUA, String sIMEI, String sLC, int iRomVersion, String sUA, int iCoreVersion, int iScreenWidth, int iScreenHeight, String sQIMEI, String sPackageName, byte[] vOtherGUID, int eQubeLang) {
        setVGUID(vGUID);
        setSQUA(sQUA);
        setSIMEI(sIMEI);
        setSLC(sLC);
        setIRomVersion(iRomVersion);
        setSUA(sUA);
        setICoreVersion(iCoreVersion);
        setIScreenWidth(iScreenWidth);
        setIScreenHeight(iScreenHeight);
        setSQIMEI(sQIMEI);
        setSPackageName(sPackageName);
        setVOtherGUID(vOtherGUID);
        setEQubeLang(eQubeLang);
    }

    public byte[] getVGUID() {
        return this.vGUID;
    }

    public void setVGUID(byte[] vGUID) {
        this.vGUID = vGUID;
    }

    public String getSQUA() {
        return this.sQUA;
    }

    public void setSQUA(String sQUA) {
        this.sQUA = sQUA;
    }

    public String getSIMEI() {
        return this.sIMEI;
    }

    public void setSIMEI(String sIMEI) {
        this.sIMEI = sIMEI;
    }

    public String getSLC() {
        return this.sLC;
    }

    public void setSLC(String sLC) {
        this.sLC = sLC;
    }

    public int getIRomVersion() {
        return this.iRomVersion;
    }

    public void setIRomVersion(int iRomVersion) {
        this.iRomVersion = iRomVersion;
    }

    public String getSUA() {
        return this.sUA;
    }

    public void setSUA(String sUA) {
        this.sUA = sUA;
    }

    public int getICoreVersion() {
        return this.iCoreVersion;
    }

    public void setICoreVersion(int iCoreVersion) {
        this.iCoreVersion = iCoreVersion;
    }

    public int getIScreenWidth() {
        return this.iScreenWidth;
    }

    public void setIScreenWidth(int iScreenWidth) {
        this.iScreenWidth = iScreenWidth;
    }

    public int getIScreenHeight() {
        return this.iScreenHeight;
    }

    public void setIScreenHeight(int iScreenHeight) {
        this.iScreenHeight = iScreenHeight;
    }

    public String getSQIMEI() {
        return this.sQIMEI;
    }

    public void setSQIMEI(String sQIMEI) {
        this.sQIMEI = sQIMEI;
    }

    public String getSPackageName() {
        return this.sPackageName;
    }

    public void setSPackageName(String sPackageName) {
        this.sPackageName = sPackageName;
    }

    public byte[] getVOtherGUID() {
        return this.vOtherGUID;
    }

    public void setVOtherGUID(byte[] vOtherGUID) {
        this.vOtherGUID = vOtherGUID;
    }

    public int getEQubeLang() {
        return this.eQubeLang;
    }

    public void setEQubeLang(int eQubeLang) {
        this.eQubeLang = eQubeLang;
    }

    /**
     * Two records are equal only when all thirteen fields match, each compared through
     * JceUtil.equals in tag order.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UserInfo t = (UserInfo) o;
        if (JceUtil.equals(this.vGUID, t.vGUID) && JceUtil.equals(this.sQUA, t.sQUA) && JceUtil.equals(this.sIMEI, t.sIMEI) && JceUtil.equals(this.sLC, t.sLC) && JceUtil.equals(this.iRomVersion, t.iRomVersion) && JceUtil.equals(this.sUA, t.sUA) && JceUtil.equals(this.iCoreVersion, t.iCoreVersion) && JceUtil.equals(this.iScreenWidth, t.iScreenWidth) && JceUtil.equals(this.iScreenHeight, t.iScreenHeight) && JceUtil.equals(this.sQIMEI, t.sQIMEI) && JceUtil.equals(this.sPackageName, t.sPackageName) && JceUtil.equals(this.vOtherGUID, t.vOtherGUID) && JceUtil.equals(this.eQubeLang, t.eQubeLang)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    /**
     * Writes fields in tag order. vGUID, sQUA, the four ints and eQubeLang are always written; the
     * other strings and vOtherGUID are written only when non-null, so a null there leaves that tag
     * out. Tags 0 and 1 are the two that readFrom requires, so they must be set for a written
     * record to read back.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.vGUID, 0);
        _os.write(this.sQUA, 1);
        if (this.sIMEI != null) {
            _os.write(this.sIMEI, 2);
        }
        if (this.sLC != null) {
            _os.write(this.sLC, 3);
        }
        _os.write(this.iRomVersion, 4);
        if (this.sUA != null) {
            _os.write(this.sUA, 5);
        }
        _os.write(this.iCoreVersion, 6);
        _os.write(this.iScreenWidth, 7);
        _os.write(this.iScreenHeight, 8);
        if (this.sQIMEI != null) {
            _os.write(this.sQIMEI, 9);
        }
        if (this.sPackageName != null) {
            _os.write(this.sPackageName, 10);
        }
        if (this.vOtherGUID != null) {
            _os.write(this.vOtherGUID, 11);
        }
        _os.write(this.eQubeLang, 12);
    }

    static {
        // Builds the single-element byte arrays that readFrom passes for tags 0 and 11; the value
        // they hold does not matter, because they only choose the byte-array overload of read.
        byte[] bArr = new byte[1];
        cache_vGUID = bArr;
        bArr[0] = (byte) 0;
        byte[] bArr2 = new byte[1];
        cache_vOtherGUID = bArr2;
        bArr2[0] = (byte) 0;
    }

    /**
     * Decodes tags 0 to 12 into the fields writeTo encodes. Only tags 0 and 1 are read as
     * required, with true; the rest pass false. For the optional int tags the current field value
     * is passed as the fallback, so a missing tag keeps that value, for example iRomVersion stays
     * 0 on a fresh instance.
     */
    public void readFrom(JceInputStream _is) {
        setVGUID(_is.read(cache_vGUID, 0, true));
        setSQUA(_is.readString(1, true));
        setSIMEI(_is.readString(2, false));
        setSLC(_is.readString(3, false));
        setIRomVersion(_is.read(this.iRomVersion, 4, false));
        setSUA(_is.readString(5, false));
        setICoreVersion(_is.read(this.iCoreVersion, 6, false));
        setIScreenWidth(_is.read(this.iScreenWidth, 7, false));
        setIScreenHeight(_is.read(this.iScreenHeight, 8, false));
        setSQIMEI(_is.readString(9, false));
        setSPackageName(_is.readString(10, false));
        setVOtherGUID(_is.read(cache_vOtherGUID, 11, false));
        setEQubeLang(_is.read(this.eQubeLang, 12, false));
    }

    /**
     * Appends every field to _os, labelled with its field name, at the indent level given, in tag
     * order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.vGUID, "vGUID");
        _ds.display(this.sQUA, "sQUA");
        _ds.display(this.sIMEI, "sIMEI");
        _ds.display(this.sLC, "sLC");
        _ds.display(this.iRomVersion, "iRomVersion");
        _ds.display(this.sUA, "sUA");
        _ds.display(this.iCoreVersion, "iCoreVersion");
        _ds.display(this.iScreenWidth, "iScreenWidth");
        _ds.display(this.iScreenHeight, "iScreenHeight");
        _ds.display(this.sQIMEI, "sQIMEI");
        _ds.display(this.sPackageName, "sPackageName");
        _ds.display(this.vOtherGUID, "vOtherGUID");
        _ds.display(this.eQubeLang, "eQubeLang");
    }

    /**
     * Builds a record for the running device. vGUID and vOtherGUID both take the GUID bytes from
     * the shared QWearWupManager, and sQUA takes its QUA string. sIMEI and sQIMEI both take the
     * telephony device id, and sPackageName comes from the context. sLC and sUA are set to empty
     * strings, the two versions and eQubeLang to 0, and the screen size to a fixed 400 by 400.
     */
    public static UserInfo createUserInfo(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        QWearWupManager wup = QWearWupManager.getInstance();
        UserInfo userInfo = new UserInfo();
        userInfo.setVGUID(wup.getGUIDBytes());
        userInfo.setSQUA(wup.getQUA());
        // TelephonyManager.getDeviceId needs the READ_PHONE_STATE permission on Android; without
        // it this call throws SecurityException and no record is returned.
        userInfo.setSIMEI(tm.getDeviceId());
        userInfo.setSLC("");
        userInfo.setIRomVersion(0);
        userInfo.setSUA("");
        userInfo.setICoreVersion(0);
        userInfo.setIScreenHeight(400);
        userInfo.setIScreenWidth(400);
        userInfo.setSQIMEI(tm.getDeviceId());
        userInfo.setSPackageName(context.getPackageName());
        userInfo.setVOtherGUID(wup.getGUIDBytes());
        userInfo.setEQubeLang(0);
        return userInfo;
    }
}
