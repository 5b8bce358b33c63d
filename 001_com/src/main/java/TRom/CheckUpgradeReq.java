/*
 * Encodes an upgrade-check request in the JCE wire format from a RomBaseInfo struct, an int type,
 * a byte array and two strings, at tags 0 to 4. writeTo always writes the int but emits the
 * references only when non-null, and readFrom reads all five tags as optional. It uses two static
 * templates shared by every instance to decode the struct and the byte array. equals compares the
 * five fields in tag order, and the display helpers print them in the same order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckUpgradeReq extends JceStruct
        implements Cloneable
{
    /**
     * Both templates are created on the first readFrom and reused across instances; they carry
     * type information for tags 0 and 2, not request data.
     */
    static RomBaseInfo cache_stUserInfo;
    static byte cache_vParam[];
    public RomBaseInfo stUserInfo;
    public int iType;
    public byte vParam[];
    public String sPushCmd;
    public String sMD5;

    public String className()
    {
        return "TRom.CheckUpgradeReq";
    }

    public String fullClassName()
    {
        return "TRom.CheckUpgradeReq";
    }

    /**
     * Strings default to empty and the struct and array to null, so a new request encodes tags 1,
     * 3 and 4 only.
     */
    public CheckUpgradeReq()
    {
        stUserInfo = null;
        iType = 0;
        vParam = null;
        sPushCmd = "";
        sMD5 = "";
    }

    /**
     * Defaults are assigned before the arguments overwrite them, so the resulting fields equal the
     * arguments; a null string argument is stored as null and later skipped by writeTo.
     */
    public CheckUpgradeReq(RomBaseInfo userInfo, int type, byte param[], String pushCmd, String md5)
    {
        stUserInfo = null;
        iType = 0;
        vParam = null;
        sPushCmd = "";
        sMD5 = "";
        stUserInfo = userInfo;
        iType = type;
        vParam = param;
        sPushCmd = pushCmd;
        sMD5 = md5;
    }

    public RomBaseInfo getStUserInfo()
    {
        return stUserInfo;
    }

    public void setStUserInfo(RomBaseInfo userInfo)
    {
        stUserInfo = userInfo;
    }

    public int getIType()
    {
        return iType;
    }

    public void setIType(int type)
    {
        iType = type;
    }

    public byte[] getVParam()
    {
        return vParam;
    }

    public void setVParam(byte param[])
    {
        vParam = param;
    }

    public String getSPushCmd()
    {
        return sPushCmd;
    }

    public void setSPushCmd(String pushCmd)
    {
        sPushCmd = pushCmd;
    }

    public String getSMD5()
    {
        return sMD5;
    }

    public void setSMD5(String md5)
    {
        sMD5 = md5;
    }

    public boolean equals(Object other)
    {
        if (other == null)
            return false;
        CheckUpgradeReq req = (CheckUpgradeReq)other;
        // The byte array goes through JceUtil.equals like the other fields, checked in tag order.
        return JceUtil.equals(stUserInfo, req.stUserInfo) && JceUtil.equals(iType, req.iType) && JceUtil.equals(vParam, req.vParam) && JceUtil.equals(sPushCmd, req.sPushCmd) && JceUtil.equals(sMD5, req.sMD5);
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object result = null;
        try
        {
            result = super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            assert false;
        }
        return result;
    }

    public void writeTo(JceOutputStream stream)
    {
        // For example, with stUserInfo set, vParam null and both strings non-null, the output
        // holds tags 0, 1, 3 and 4 and no tag 2.
        if (stUserInfo != null)
            stream.write(stUserInfo, 0);
        stream.write(iType, 1);
        if (vParam != null)
            stream.write(vParam, 2);
        if (sPushCmd != null)
            stream.write(sPushCmd, 3);
        if (sMD5 != null)
            stream.write(sMD5, 4);
    }

    public void readFrom(JceInputStream stream)
    {
        if (cache_stUserInfo == null)
            cache_stUserInfo = new RomBaseInfo();
        stUserInfo = (RomBaseInfo)stream.read(cache_stUserInfo, 0, false);
        iType = stream.read(iType, 1, false);
        // The one-byte array is the template that tells the stream to decode tag 2 as a byte
        // array.
        if (cache_vParam == null)
        {
            cache_vParam = new byte[1];
            cache_vParam[0] = 0;
        }
        vParam = stream.read(cache_vParam, 2, false);
        sPushCmd = stream.readString(3, false);
        sMD5 = stream.readString(4, false);
    }

    public void display(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(stUserInfo, "stUserInfo");
        displayer.display(iType, "iType");
        displayer.display(vParam, "vParam");
        displayer.display(sPushCmd, "sPushCmd");
        displayer.display(sMD5, "sMD5");
    }

    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(stUserInfo, true);
        displayer.displaySimple(iType, true);
        displayer.displaySimple(vParam, true);
        displayer.displaySimple(sPushCmd, true);
        displayer.displaySimple(sMD5, false);
    }
}
