/*
 * Carries a token registration request: a raw guid byte array plus a qua string and an app id,
 * tagged 0, 1 and 2 for JCE encoding. writeTo emits each field only when it is non-null, and
 * readFrom reads the same tags back. readFrom uses a shared static byte-array prototype so the
 * stream knows that tag 0 holds bytes.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 请求包定义
 */
public final class RegisteTokenReq extends JceStruct implements Cloneable
{
    /**
     * 用户的guid
     */
    public byte [] vGuid = null;

    /**
     * (必填)用户qua
     */
    public String sQua = "";

    /**
     * (必填)应用id
     */
    public String sAppId = "";

    public RegisteTokenReq()
    {
    }

    /**
     * The guid array is kept by reference, so later changes to the caller's array show up in what
     * writeTo sends.
     */
    public RegisteTokenReq(byte [] vGuid,
            String sQua,
            String sAppId)
    {
        this.vGuid = vGuid;
        this.sQua = sQua;
        this.sAppId = sAppId;
    }

    /**
     * This method returns the nominal value of 用户的guid.
     * 
     * @return 用户的guid
     */
    public byte [] getVGuid()
    {
        return vGuid;
    }

    /**
     * This method sets the value to the member attribute 用户的guid .
     *
     * 
     * @param vGuid 用户的guid
     */
    public void setVGuid(byte [] vGuid)
    {
        this.vGuid = vGuid;
    }

    /**
     * This method returns the nominal value of (必填)用户qua.
     * 
     * @return (必填)用户qua
     */
    public String getSQua()
    {
        return sQua;
    }

    /**
     * This method sets the value to the member attribute (必填)用户qua .
     *
     * 
     * @param sQua (必填)用户qua
     */
    public void setSQua(String sQua)
    {
        this.sQua = sQua;
    }

    /**
     * This method returns the nominal value of (必填)应用id.
     * 
     * @return (必填)应用id
     */
    public String getSAppId()
    {
        return sAppId;
    }

    /**
     * This method sets the value to the member attribute (必填)应用id .
     *
     * 
     * @param sAppId (必填)应用id
     */
    public void setSAppId(String sAppId)
    {
        this.sAppId = sAppId;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        RegisteTokenReq t = (RegisteTokenReq) o;
        // Compares the guid array and the two strings through JceUtil.equals, in tag order.
        return (
                JceUtil.equals(this.vGuid, t.vGuid)) 
                && (JceUtil.equals(this.sQua, t.sQua)) 
                && (JceUtil.equals(this.sAppId, t.sAppId));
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
    
    /**
     * Object.clone copies field references, so the clone shares the same vGuid array as the
     * source, and changing its bytes affects both.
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
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        // Null fields are skipped, so an unset guid produces no tag 0 in the stream.
        if (null != this.vGuid) 
        {
            _os.write(this.vGuid, 0);
        }
        
        if (null != this.sQua) 
        {
            _os.write(this.sQua, 1);
        }
        
        if (null != this.sAppId) 
        {
            _os.write(this.sAppId, 2);
        }
        
    }

    /**
     * Prototype handed to the stream reader for tag 0; it is built lazily on the first readFrom
     * and then shared by all instances.
     */
    static byte[] cache_vGuid;

    public void readFrom(JceInputStream _is)
    {
        if (null == cache_vGuid)
        {
            // A one-element zero array is enough to give the reader the element type for tag 0.
            cache_vGuid = new byte [1];
            cache_vGuid[0] = (byte)0;
        }
        // The tags must match writeTo, and all three reads pass false, so missing tags do not make
        // the read fail.
        this.vGuid = _is.read(cache_vGuid, 0, false);
        this.sQua = _is.readString(1, false);
        this.sAppId = _is.readString(2, false);
    }

    public String className()
    {
        return "TRom.RegisteTokenReq";
    }

    public String fullClassName()
    {
        return "TRom.RegisteTokenReq";
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.vGuid, "vGuid");
        _ds.display(this.sQua, "sQua");
        _ds.display(this.sAppId, "sAppId");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Every field but the last one, sAppId, passes true; sAppId passes false.
        _ds.displaySimple(this.vGuid, true);
        _ds.displaySimple(this.sQua, true);
        _ds.displaySimple(this.sAppId, false);
    }

}
