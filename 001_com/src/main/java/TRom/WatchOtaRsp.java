/*
 * Holds one response to a watch upgrade request (a return code, upgrade text, the upgrade file's
 * bytes and its MD5 string) and moves it to and from the JCE binary format. writeTo and readFrom
 * use the same tags, 0 to 3, so a value written by one is read back by the other. display and
 * displaySimple render the same four fields as text.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 升级请求回包
 */
public final class WatchOtaRsp extends JceStruct implements Cloneable {

    public int iRet;

    public String sUpgradeInfo;

    /**
     * 升级文件二进制数据
     */
    public byte vData[];

    /**
     * 升级文件MD5
     */
    public String sMD5;

    /**
     * The defaults leave both strings empty and vData null, so writeTo on a new instance emits
     * tags 0, 1 and 3 but not tag 2.
     */
    public WatchOtaRsp()
    {
        iRet = 0;
        sUpgradeInfo = "";
        vData = null;
        sMD5 = "";
    }

    public WatchOtaRsp(int iRet, String sUpgradeInfo, byte[] vData, String sMD5)
    {
        this.iRet = iRet;
        this.sUpgradeInfo = sUpgradeInfo;
        this.vData = vData;
        this.sMD5 = sMD5;
    }

    public String className()
    {
        return "TRom.WatchOtaRsp";
    }

    public String fullClassName()
    {
        return "TRom.WatchOtaRsp";
    }

    public int getIRet()
    {
        return iRet;
    }

    public void setIRet(int iRet)
    {
        this.iRet = iRet;
    }

    public String getSUpgradeInfo()
    {
        return sUpgradeInfo;
    }

    public void setSUpgradeInfo(String sUpgradeInfo)
    {
        this.sUpgradeInfo = sUpgradeInfo;
    }

    public byte[] getVData()
    {
        return vData;
    }

    public void setVData(byte[] vData)
    {
        this.vData = vData;
    }

    public String getSMD5()
    {
        return sMD5;
    }

    public void setSMD5(String sMD5)
    {
        this.sMD5 = sMD5;
    }

    /**
     * Returns false for null, otherwise compares all four fields in tag order through
     * JceUtil.equals; the && chain stops at the first field that differs.
     */
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        WatchOtaRsp t = (WatchOtaRsp) o;
        return (JceUtil.equals(this.iRet, t.iRet))
                && (JceUtil.equals(this.sUpgradeInfo, t.sUpgradeInfo))
                && (JceUtil.equals(this.vData, t.vData))
                && (JceUtil.equals(this.sMD5, t.sMD5));
    }

    /**
     * Throws and catches its own exception, prints the stack trace and returns 0, so every
     * instance has the same hash code.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Object.clone makes a shallow copy, so the clone and the original share the same vData array.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false; // 不可能走到这里
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        // iRet is a primitive and is always written; each reference field below is written only
        // when it is non-null.
        _os.write(iRet, 0);

        if (null != sUpgradeInfo)
        {
            _os.write(sUpgradeInfo, 1);
        }

        if (null != vData)
        {
            _os.write(vData, 2);
        }

        if (null != sMD5)
        {
            _os.write(sMD5, 3);
        }

    }

    public void readFrom(JceInputStream _is)
    {
        this.iRet = _is.read(iRet, 0, false);
        this.sUpgradeInfo = _is.readString(1, false);
        // cache_vData is a static one-byte prototype, created on the first read and then shared by
        // every instance; passing it selects the byte-array overload of read.
        if (cache_vData == null)
        {
            cache_vData = new byte[1];
            byte[] tmp = cache_vData;
            tmp[0] = (byte) 0;
        }
        this.vData = _is.read(cache_vData, 2, false);
        this.sMD5 = _is.readString(3, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iRet, "iRet");
        _ds.display(sUpgradeInfo, "sUpgradeInfo");
        _ds.display(vData, "vData");
        _ds.display(sMD5, "sMD5");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(iRet, true);
        _ds.displaySimple(sUpgradeInfo, true);
        _ds.displaySimple(vData, true);
        _ds.displaySimple(sMD5, false);
    }

    static byte[] cache_vData;

}
