/*
 * Request struct with four string fields, serialized with the JCE codec. writeTo and readFrom use
 * the same tags 1 to 4 in the same order. The display methods render those fields as text. Fields
 * start as empty strings rather than null.
 */
package TRom;

public final class SessionInfoReq extends com.qq.taf.jce.JceStruct implements Cloneable
{
    public String sApp = "";
    public String sAppToken = "";
    public String sSessionId = "";
    public String sUserKey = "";

    public final String className()
    {
        return "TRom.SessionInfoReq";
    }

    public final String fullClassName()
    {
        return "TRom.SessionInfoReq";
    }

    public SessionInfoReq()
    {
    }

    public SessionInfoReq(String sApp, String sAppToken, String sSessionId, String sUserKey)
    {
        this.sApp = sApp;
        this.sAppToken = sAppToken;
        this.sSessionId = sSessionId;
        this.sUserKey = sUserKey;
    }

    public final String getSApp()
    {
        return sApp;
    }

    public final void setSApp(String sApp)
    {
        this.sApp = sApp;
    }

    public final String getSAppToken()
    {
        return sAppToken;
    }

    public final void setSAppToken(String sAppToken)
    {
        this.sAppToken = sAppToken;
    }

    public final String getSSessionId()
    {
        return sSessionId;
    }

    public final void setSSessionId(String sSessionId)
    {
        this.sSessionId = sSessionId;
    }

    public final String getSUserKey()
    {
        return sUserKey;
    }

    public final void setSUserKey(String sUserKey)
    {
        this.sUserKey = sUserKey;
    }

    /**
     * Casts obj straight to SessionInfoReq and compares all four strings through JceUtil.equals. A
     * null argument gives false.
     */
    public final boolean equals(Object obj)
    {
        if (null != obj)
        {
            SessionInfoReq t = (SessionInfoReq) obj;
            return (com.qq.taf.jce.JceUtil.equals(sApp, t.sApp) && com.qq.taf.jce.JceUtil
                .equals(sAppToken, t.sAppToken)
                && com.qq.taf.jce.JceUtil.equals(sSessionId, t.sSessionId) && com.qq.taf.jce.JceUtil
                .equals(sUserKey, t.sUserKey));
        }

        return false;
    }

    /**
     * Prints a stack trace on every call and returns 0 for every instance.
     */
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

    /**
     * Shallow copy through Object.clone, and the String fields are immutable, so sharing them
     * between copies changes nothing. The class implements Cloneable, so the catch is not reached.
     */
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

    /**
     * Writes each field under its tag with no null check here, unlike SessionInfoRsp and
     * SettingInfo, so each field should hold a value before serializing.
     */
    public final void writeTo(com.qq.taf.jce.JceOutputStream _os)
    {
        _os.write(sApp, 1);
        _os.write(sAppToken, 2);
        _os.write(sSessionId, 3);
        _os.write(sUserKey, 4);
    }

    public final void readFrom(com.qq.taf.jce.JceInputStream _is)
    {
        // Each read passes true for required, so all four tags must appear in the input, and the
        // tag numbers must match writeTo.
        sApp = _is.readString(1, true);
        sAppToken = _is.readString(2, true);
        sSessionId = _is.readString(3, true);
        sUserKey = _is.readString(4, true);
    }

    public final void display(StringBuilder _os, int _level)
    {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(sApp, "sApp");
        _ds.display(sAppToken, "sAppToken");
        _ds.display(sSessionId, "sSessionId");
        _ds.display(sUserKey, "sUserKey");
    }

    /**
     * Compact form of display: every field but the last passes true to displaySimple.
     */
    public final void displaySimple(StringBuilder _os, int _level)
    {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.displaySimple(sApp, true);
        _ds.displaySimple(sAppToken, true);
        _ds.displaySimple(sSessionId, true);
        _ds.displaySimple(sUserKey, false);
    }
}
