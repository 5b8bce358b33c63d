/*
 * Carries an account login request and converts it to and from the JCE tagged binary form. writeTo
 * emits each field under a fixed tag from 0 to 4, and readFrom reads the same tags back. A field's
 * tag must therefore stay the same in both methods and must match the peer on the other end. The
 * static cache field is shared by all instances and serves only as the template for reading the
 * nested base info.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RomAccountLoginReq extends JceStruct implements Cloneable
{
    /**
     * Template for reading tag 0. It is created by the first readFrom call that finds it null and
     * then reused by every instance.
     */
    static RomBaseInfo cache_stRomBaseInfo;
    public RomBaseInfo stRomBaseInfo = null;

    static int cache_eRomAccountType;
    public int eRomAccountType = 0;

    public String sAccount = "";

    public String sAccountToken = "";

    public int iTokenAppId = 0;

    public String className()
    {
        return "TRom.RomAccountLoginReq";
    }

    public RomAccountLoginReq()
    {
    }

    public RomAccountLoginReq(RomBaseInfo stRomBaseInfo, int eRomAccountType, String sAccount, String sAccountToken, int iTokenAppId)
    {
        this.stRomBaseInfo = stRomBaseInfo;
        this.eRomAccountType = eRomAccountType;
        this.sAccount = sAccount;
        this.sAccountToken = sAccountToken;
        this.iTokenAppId = iTokenAppId;
    }

    public RomBaseInfo getStRomBaseInfo()
    {
        return stRomBaseInfo;
    }

    public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo)
    {
        this.stRomBaseInfo = stRomBaseInfo;
    }

    public int getERomAccountType()
    {
        return eRomAccountType;
    }

    public void setERomAccountType(int eRomAccountType)
    {
        this.eRomAccountType = eRomAccountType;
    }

    public String getSAccount()
    {
        return sAccount;
    }

    public void setSAccount(String sAccount)
    {
        this.sAccount = sAccount;
    }

    public String getSAccountToken()
    {
        return sAccountToken;
    }

    public void setSAccountToken(String sAccountToken)
    {
        this.sAccountToken = sAccountToken;
    }

    public int getITokenAppId()
    {
        return iTokenAppId;
    }

    public void setITokenAppId(int iTokenAppId)
    {
        this.iTokenAppId = iTokenAppId;
    }

    public String fullClassName()
    {
        return "TRom.RomAccountLoginReq";
    }

    /**
     * Compares the five fields pairwise with JceUtil.equals. A null argument gives false, and any
     * other argument is cast to this class before the comparison.
     */
    public boolean equals(Object o)
    {
        if(o == null)
            return false;
        RomAccountLoginReq t = (RomAccountLoginReq) o;
        return (
            JceUtil.equals(this.stRomBaseInfo, t.stRomBaseInfo) && 
            JceUtil.equals(this.eRomAccountType, t.eRomAccountType) && 
            JceUtil.equals(this.sAccount, t.sAccount) && 
            JceUtil.equals(this.sAccountToken, t.sAccountToken) && 
            JceUtil.equals(this.iTokenAppId, t.iTokenAppId)
        );
    }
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
     * The copy comes from super.clone. If that throws CloneNotSupportedException, the assert fires
     * only when assertions are enabled; otherwise null is returned.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }
    /**
     * The object fields at tags 0, 2 and 3 are written only when non-null, while the ints at tags
     * 1 and 4 are always written, even when 0. For example, an instance with only sAccount set
     * emits tags 1, 2 and 4.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (null != this.stRomBaseInfo) 
        {
            _os.write(this.stRomBaseInfo, 0);
        }
        _os.write(this.eRomAccountType, 1);
        if (null != this.sAccount) 
        {
            _os.write(this.sAccount, 2);
        }
        if (null != this.sAccountToken) 
        {
            _os.write(this.sAccountToken, 3);
        }
        _os.write(this.iTokenAppId, 4);
    }
    /**
     * Every tag is read as optional. For the int fields the current value is passed as the
     * default, so a freshly built instance keeps 0 when tag 1 or 4 is absent.
     */
    public void readFrom(JceInputStream _is)
    {
        if(cache_stRomBaseInfo == null)
        {
            cache_stRomBaseInfo = new RomBaseInfo();
        }
        this.stRomBaseInfo = (RomBaseInfo)_is.read(cache_stRomBaseInfo, 0, false);
        this.eRomAccountType = _is.read(this.eRomAccountType, 1, false);
        this.sAccount = _is.readString(2, false);
        this.sAccountToken = _is.readString(3, false);
        this.iTokenAppId = _is.read(this.iTokenAppId, 4, false);
    }
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stRomBaseInfo, "stRomBaseInfo");
        _ds.display(this.eRomAccountType, "eRomAccountType");
        _ds.display(this.sAccount, "sAccount");
        _ds.display(this.sAccountToken, "sAccountToken");
        _ds.display(this.iTokenAppId, "iTokenAppId");
    }
    /**
     * Emits values without names. The boolean asks for a separator after the value, so only the
     * last field passes false.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.stRomBaseInfo, true);
        _ds.displaySimple(this.eRomAccountType, true);
        _ds.displaySimple(this.sAccount, true);
        _ds.displaySimple(this.sAccountToken, true);
        _ds.displaySimple(this.iTokenAppId, false);
    }

}
