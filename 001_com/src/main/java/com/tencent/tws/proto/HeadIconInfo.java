/*
 * Holds a contact identifier, a head icon path and an integer error code, and converts them to and
 * from the JCE tagged binary format. writeTo and readFrom pair each field with the same tag (0, 1,
 * 2), so the two methods must change together for encoded data to read back correctly. display and
 * displaySimple render the same three fields as text.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class HeadIconInfo extends JceStruct implements Cloneable
{
    static int cache_enumErrCode;
    public String strContactOpenId = "";
    public String strHeadIconPath = "";
    public int enumErrCode = 0;

    public String className()
    {
        return "proto.HeadIconInfo";
    }

    public String fullClassName()
    {
        return "com.tencent.tws.proto.HeadIconInfo";
    }

    public HeadIconInfo()
    {
    }

    /**
     * Stores the arguments as given. A null strHeadIconPath is accepted, and writeTo then leaves
     * tag 1 out.
     */
    public HeadIconInfo(String strContactOpenId, String strHeadIconPath, int enumErrCode)
    {
        this.strContactOpenId = strContactOpenId;
        this.strHeadIconPath = strHeadIconPath;
        this.enumErrCode = enumErrCode;
    }

    public String getStrContactOpenId()
    {
        return strContactOpenId;
    }

    public void setStrContactOpenId(String strContactOpenId)
    {
        this.strContactOpenId = strContactOpenId;
    }

    public String getStrHeadIconPath()
    {
        return strHeadIconPath;
    }

    public void setStrHeadIconPath(String strHeadIconPath)
    {
        this.strHeadIconPath = strHeadIconPath;
    }

    public int getEnumErrCode()
    {
        return enumErrCode;
    }

    public void setEnumErrCode(int enumErrCode)
    {
        this.enumErrCode = enumErrCode;
    }

    @Override
    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        }
        HeadIconInfo other = (HeadIconInfo)o;
        return (JceUtil.equals(this.strContactOpenId, other.strContactOpenId)) &&
            (JceUtil.equals(this.strHeadIconPath, other.strHeadIconPath)) &&
            (JceUtil.equals(this.enumErrCode, other.enumErrCode));
    }

    @Override
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone()
    {
        Object o = null;

        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.write(strContactOpenId, 0);
        // The path is the only field checked for null here. When it is null, tag 1 is omitted from
        // the stream rather than written.
        if (null != strHeadIconPath)
        {
            _os.write(strHeadIconPath, 1);
        }
        _os.write(enumErrCode, 2);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        strContactOpenId = _is.readString(0, true);
        // Tag 1 is read as not required, so a stream written with a null path, which has no tag 1,
        // still decodes. Tags 0 and 2 are required.
        strHeadIconPath = _is.readString(1, false);
        enumErrCode = _is.read(enumErrCode, 2, true);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(strContactOpenId, "strContactOpenId");
        _ds.display(strHeadIconPath, "strHeadIconPath");
        _ds.display(enumErrCode, "enumErrCode");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The second argument is true for every field except the last one.
        _ds.displaySimple(strContactOpenId, true);
        _ds.displaySimple(strHeadIconPath, true);
        _ds.displaySimple(enumErrCode, false);
    }
}
