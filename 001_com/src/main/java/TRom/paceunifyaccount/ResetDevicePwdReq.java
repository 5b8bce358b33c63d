/*
 * Holds a device-password change request as a JCE struct made of a login block, old and new device
 * passwords, a code string and an int device type. writeTo emits tags 0 to 4 in order and leaves
 * out any null object or string field, while eType at tag 4 is always written. readFrom decodes
 * the same five tags, using a shared cached RomAccountReq as the type for tag 0. Strings default
 * to empty and eType to the int value of a DEVICE_TYPE constant, so a default-built request writes
 * tags 1 to 4 even with nothing set.
 */
package TRom.paceunifyaccount;

import TRom.pacesportstep.DEVICE_TYPE;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ResetDevicePwdReq extends JceStruct implements Cloneable
{

    public String className() {
        return "paceunifyaccount.ResetDevicePwdReq";
    }
    public String fullClassName() {
        return "paceunifyaccount.ResetDevicePwdReq";
    }
    public ResetDevicePwdReq()
    {
        this.stLoginInfo = null;
        this.sOldDevicePwd = "";
        this.sNewDevicePwd = "";
        this.sCode = "";
        // The enum is stored as its int value because both the field and the wire use int.
        // readFrom keeps this default if tag 4 is missing.
        this.eType = DEVICE_TYPE.ETYPE_WATCH_BOHAI.value();
    }
    public ResetDevicePwdReq(TRom.RomAccountReq stLoginInfo, String sOldDevicePwd, String sNewDevicePwd, String sCode, int eType)
    {
        this.stLoginInfo = stLoginInfo;
        this.sOldDevicePwd = sOldDevicePwd;
        this.sNewDevicePwd = sNewDevicePwd;
        this.sCode = sCode;
        this.eType = eType;
    }
    public TRom.RomAccountReq getStLoginInfo()
    {
        return stLoginInfo;
    }
    public void setStLoginInfo(TRom.RomAccountReq stLoginInfo)
    {
        this.stLoginInfo = stLoginInfo;
    }
    public String getSOldDevicePwd()
    {
        return sOldDevicePwd;
    }
    public void setSOldDevicePwd(String sOldDevicePwd)
    {
        this.sOldDevicePwd = sOldDevicePwd;
    }
    public String getSNewDevicePwd()
    {
        return sNewDevicePwd;
    }
    public void setSNewDevicePwd(String sNewDevicePwd)
    {
        this.sNewDevicePwd = sNewDevicePwd;
    }
    public String getSCode()
    {
        return sCode;
    }
    public void setSCode(String sCode)
    {
        this.sCode = sCode;
    }
    public int getEType()
    {
        return eType;
    }
    public void setEType(int eType)
    {
        this.eType = eType;
    }
    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        ResetDevicePwdReq t = (ResetDevicePwdReq) o;
        return (
                (JceUtil.equals(this.stLoginInfo, t.stLoginInfo))
                        && (JceUtil.equals(this.sOldDevicePwd, t.sOldDevicePwd))
                        && (JceUtil.equals(this.sNewDevicePwd, t.sNewDevicePwd))
                        && (JceUtil.equals(this.sCode, t.sCode))
                        && (JceUtil.equals(this.eType, t.eType))
        );
    }
    public int hashCode()
    {
        try{
            throw new Exception("Need define key first!");
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }
    public Object clone()
    {
        Object o = null;
        try{
            o = super.clone();
        }catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return o;
    }
    /**
     * Setting a string to null drops its tag from the output, while an empty string is still sent.
     * Tag numbers must stay in step with readFrom.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (null != this.stLoginInfo) {
            _os.write(this.stLoginInfo, 0);
        }
        if (null != this.sOldDevicePwd) {
            _os.write(this.sOldDevicePwd, 1);
        }
        if (null != this.sNewDevicePwd) {
            _os.write(this.sNewDevicePwd, 2);
        }
        if (null != this.sCode) {
            _os.write(this.sCode, 3);
        }
        _os.write(eType, 4);
    }
    /**
     * Lazily built on the first readFrom and shared by all instances. It is passed to the stream
     * to name the struct type expected at tag 0.
     */
    static TRom.RomAccountReq cache_stLoginInfo;
    static int cache_eType;
    public void readFrom(JceInputStream _is)
    {
        if (cache_stLoginInfo == null) {
            cache_stLoginInfo = new TRom.RomAccountReq();
        }
        this.stLoginInfo = (TRom.RomAccountReq) _is.read(cache_stLoginInfo, 0, false);
        // Unlike the int read below, readString takes no fallback value, so the field's current
        // value plays no part when these tags are absent.
        this.sOldDevicePwd = _is.readString(1, false);
        this.sNewDevicePwd = _is.readString(2, false);
        this.sCode = _is.readString(3, false);
        this.eType = _is.read(this.eType, 4, false);
    }
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stLoginInfo, "stLoginInfo");
        _ds.display(this.sOldDevicePwd, "sOldDevicePwd");
        _ds.display(this.sNewDevicePwd, "sNewDevicePwd");
        _ds.display(this.sCode, "sCode");
        _ds.display(this.eType, "eType");
    }
    /**
     * Every field but eType passes true. eType is last, so it passes false.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.stLoginInfo, true);
        _ds.displaySimple(this.sOldDevicePwd, true);
        _ds.displaySimple(this.sNewDevicePwd, true);
        _ds.displaySimple(this.sCode, true);
        _ds.displaySimple(this.eType, false);
    }

    public TRom.RomAccountReq stLoginInfo;
    public String sOldDevicePwd;
    public String sNewDevicePwd;
    public String sCode;
    public int eType;
}
