/*
 * Response struct holding one optional string under JCE tag 1. Unlike the request, it tolerates an
 * absent field in both directions: writeTo omits a null key and readFrom does not require the tag.
 */
package TRom;

public final class SessionInfoRsp extends com.qq.taf.jce.JceStruct implements Cloneable
{
    public String sActiveKey = "";

    public final String className()
    {
        return "TRom.SessionInfoRsp";
    }

    public final String fullClassName()
    {
        return "TRom.SessionInfoRsp";
    }

    public SessionInfoRsp()
    {
    }

    public SessionInfoRsp(String sActiveKey)
    {
        this.sActiveKey = sActiveKey;
    }

    public final String getSActiveKey()
    {
        return sActiveKey;
    }

    public final void setSActiveKey(String sActiveKey)
    {
        this.sActiveKey = sActiveKey;
    }

    /**
     * Null gives false; otherwise the argument is cast and its single field is compared through
     * JceUtil.equals.
     */
    public final boolean equals(Object obj)
    {
        if (null == obj)
        {
            return false;
        }
        SessionInfoRsp t = (SessionInfoRsp) obj;
        return com.qq.taf.jce.JceUtil.equals(sActiveKey, t.sActiveKey);
    }

    public final int hashCode()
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

    public final Object clone()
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

    public final void writeTo(com.qq.taf.jce.JceOutputStream _os)
    {
        // With a null key nothing is written, so the stream contains no tag 1.
        if (null != this.sActiveKey)
        {
            _os.write(sActiveKey, 1);
        }
    }

    public final void readFrom(com.qq.taf.jce.JceInputStream _is)
    {
        // Passes false for required, so a stream without tag 1 still decodes, and the field then
        // takes whatever readString yields for a missing tag.
        sActiveKey = _is.readString(1, false);
    }

    public final void display(StringBuilder _os, int _level)
    {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(sActiveKey, "sActiveKey");
    }

    public final void displaySimple(StringBuilder _os, int _level)
    {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.displaySimple(sActiveKey, false);
    }
}
