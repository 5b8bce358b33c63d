/*
 * Holds the seven string values of a mobile app payment request as a JCE struct: app id, partner
 * id, prepay id, package, nonce string, timestamp and signature. Callers fill it through the
 * constructors or setters. writeTo then encodes each non-null field under a fixed tag from 0 to 6,
 * and readFrom decodes the same tags back into the fields. The two display methods render the same
 * fields in the same order for logging. Tag numbers and field order must therefore stay aligned
 * across writeTo, readFrom and both display methods.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class WXAppPayParam extends JceStruct implements Cloneable
{

    /*
	微信支付请求参数基本结构
	*/
    /**
     * 应用标识
     */
    public String sAppId;

    /**
     * 商户标识
     */
    public String spartnerid;

    /**
     * 预支付查询会话ID
     */
    public String sPrePayId;

    /**
     * 专用订单标识
     */
    public String sPackage;

    /**
     * 随机数
     */
    public String sNoncestr;

    /**
     * 时间戳标识
     */
    public String sTimestamp;

    /**
     * 请求签名
     */
    public String sSign;

    public String className()
    {
        return "pacehirun.WXAppPayParam";
    }

    public String fullClassName()
    {
        return "pacehirun.WXAppPayParam";
    }

    /**
     * Constructor.
     */
    public WXAppPayParam()
    {
        // Every field starts as an empty string rather than null, so a freshly built instance
        // writes all seven tags in writeTo.
        this.sAppId = "";
        this.spartnerid = "";
        this.sPrePayId = "";
        this.sPackage = "";
        this.sNoncestr = "";
        this.sTimestamp = "";
        this.sSign = "";
    }

    public WXAppPayParam(String sAppId, String spartnerid, String sPrePayId, String sPackage, String sNoncestr, String sTimestamp, String sSign)
    {
        // Arguments are stored as given. A null argument leaves that field null, and writeTo then
        // leaves its tag out of the stream.
        this.sAppId = sAppId;
        this.spartnerid = spartnerid;
        this.sPrePayId = sPrePayId;
        this.sPackage = sPackage;
        this.sNoncestr = sNoncestr;
        this.sTimestamp = sTimestamp;
        this.sSign = sSign;
    }

    public String getSAppId()
    {
        return sAppId;
    }

    public void setSAppId(String sAppId)
    {
        this.sAppId = sAppId;
    }

    public String getSpartnerid()
    {
        return spartnerid;
    }

    public void setSpartnerid(String spartnerid)
    {
        this.spartnerid = spartnerid;
    }

    public String getSPrePayId()
    {
        return sPrePayId;
    }

    public void setSPrePayId(String sPrePayId)
    {
        this.sPrePayId = sPrePayId;
    }

    public String getSPackage()
    {
        return sPackage;
    }

    public void setSPackage(String sPackage)
    {
        this.sPackage = sPackage;
    }

    public String getSNoncestr()
    {
        return sNoncestr;
    }

    public void setSNoncestr(String sNoncestr)
    {
        this.sNoncestr = sNoncestr;
    }

    public String getSTimestamp()
    {
        return sTimestamp;
    }

    public void setSTimestamp(String sTimestamp)
    {
        this.sTimestamp = sTimestamp;
    }

    public String getSSign()
    {
        return sSign;
    }

    public void setSSign(String sSign)
    {
        this.sSign = sSign;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        WXAppPayParam t = (WXAppPayParam) o;
        // Compares all seven fields in tag order with JceUtil.equals, so two instances are equal
        // only when every string matches. A null argument has already returned false at the check
        // above.
        return (JceUtil.equals(this.sAppId, t.sAppId)) && (JceUtil.equals(this.spartnerid, t.spartnerid)) && (JceUtil.equals(this.sPrePayId, t.sPrePayId)) && (JceUtil.equals(this.sPackage, t.sPackage)) && (JceUtil.equals(this.sNoncestr, t.sNoncestr)) && (JceUtil.equals(this.sTimestamp, t.sTimestamp)) && (JceUtil.equals(this.sSign, t.sSign));
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        } catch (Exception ex)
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
            // Object.clone makes a shallow copy, so the String fields are shared with the
            // original.
            o = super.clone();
        } catch (CloneNotSupportedException ex)
        {
            // Not reached, because the class implements Cloneable. If it did run, o would stay
            // null and null would be returned.
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Each field is written only when non-null, under tags 0 through 6 in declaration order. A
        // null field is absent from the encoded stream rather than written as an empty string.
        if (null != sAppId)
        {
            _os.write(sAppId, 0);
        }
        if (null != spartnerid)
        {
            _os.write(spartnerid, 1);
        }
        if (null != sPrePayId)
        {
            _os.write(sPrePayId, 2);
        }
        if (null != sPackage)
        {
            _os.write(sPackage, 3);
        }
        if (null != sNoncestr)
        {
            _os.write(sNoncestr, 4);
        }
        if (null != sTimestamp)
        {
            _os.write(sTimestamp, 5);
        }
        if (null != sSign)
        {
            _os.write(sSign, 6);
        }
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Reads tags 0 to 6 as optional strings; the false argument marks the tag as not required.
        // The tag numbers must match those used in writeTo, or values would land in the wrong
        // fields.
        this.sAppId = _is.readString(0, false);
        this.spartnerid = _is.readString(1, false);
        this.sPrePayId = _is.readString(2, false);
        this.sPackage = _is.readString(3, false);
        this.sNoncestr = _is.readString(4, false);
        this.sTimestamp = _is.readString(5, false);
        this.sSign = _is.readString(6, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Labels each value with its field name, in the same order as the tags.
        _ds.display(this.sAppId, "sAppId");
        _ds.display(this.spartnerid, "spartnerid");
        _ds.display(this.sPrePayId, "sPrePayId");
        _ds.display(this.sPackage, "sPackage");
        _ds.display(this.sNoncestr, "sNoncestr");
        _ds.display(this.sTimestamp, "sTimestamp");
        _ds.display(this.sSign, "sSign");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The true flag on every field but the last asks for a separator after the value, so the
        // compact form has no trailing separator after sSign.
        _ds.displaySimple(this.sAppId, true);
        _ds.displaySimple(this.spartnerid, true);
        _ds.displaySimple(this.sPrePayId, true);
        _ds.displaySimple(this.sPackage, true);
        _ds.displaySimple(this.sNoncestr, true);
        _ds.displaySimple(this.sTimestamp, true);
        _ds.displaySimple(this.sSign, false);
    }

}
