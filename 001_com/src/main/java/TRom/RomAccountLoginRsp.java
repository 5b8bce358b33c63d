/*
 * Carries the result of an account login and converts it to and from the JCE tagged binary form.
 * writeTo writes the six fields under tags 0 to 5, and readFrom reads them back by the same tags,
 * so each field's tag must match in both methods and on the peer. It has no nested struct, so
 * readFrom needs no template object.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RomAccountLoginRsp extends JceStruct implements Cloneable
{
    public String sUserId = "";

    public long iRomId = 0L;

    public String sAccountToken = "";

    static int cache_eRomTokenType;
    /**
     * Starts at the value of E_ROM_TOKEN_TYPE_A2 rather than 0, so readFrom on a new instance
     * keeps that value when tag 3 is absent.
     */
    public int eRomTokenType = E_ROM_TOKEN_TYPE.E_ROM_TOKEN_TYPE_A2.value();

    public String sOpenId = "";

    public boolean bNewUser = false;

    public String className()
    {
        return "TRom.RomAccountLoginRsp";
    }

    public RomAccountLoginRsp()
    {
    }

    public RomAccountLoginRsp(String sUserId, long iRomId, String sAccountToken, int eRomTokenType, String sOpenId, boolean bNewUser)
    {
        this.sUserId = sUserId;
        this.iRomId = iRomId;
        this.sAccountToken = sAccountToken;
        this.eRomTokenType = eRomTokenType;
        this.sOpenId = sOpenId;
        this.bNewUser = bNewUser;
    }

    public String getSUserId()
    {
        return sUserId;
    }

    public void setSUserId(String sUserId)
    {
        this.sUserId = sUserId;
    }

    public long getIRomId()
    {
        return iRomId;
    }

    public void setIRomId(long iRomId)
    {
        this.iRomId = iRomId;
    }

    public String getSAccountToken()
    {
        return sAccountToken;
    }

    public void setSAccountToken(String sAccountToken)
    {
        this.sAccountToken = sAccountToken;
    }

    public int getERomTokenType()
    {
        return eRomTokenType;
    }

    public void setERomTokenType(int eRomTokenType)
    {
        this.eRomTokenType = eRomTokenType;
    }

    public String getSOpenId()
    {
        return sOpenId;
    }

    public void setSOpenId(String sOpenId)
    {
        this.sOpenId = sOpenId;
    }

    public boolean getBNewUser()
    {
        return bNewUser;
    }

    public void setBNewUser(boolean bNewUser)
    {
        this.bNewUser = bNewUser;
    }

    public String fullClassName()
    {
        return "TRom.RomAccountLoginRsp";
    }

    /**
     * Compares all six fields pairwise with JceUtil.equals; a null argument gives false.
     */
    public boolean equals(Object o)
    {
        if(o == null)
            return false;
        RomAccountLoginRsp t = (RomAccountLoginRsp) o;
        return (
            JceUtil.equals(this.sUserId, t.sUserId) && 
            JceUtil.equals(this.iRomId, t.iRomId) && 
            JceUtil.equals(this.sAccountToken, t.sAccountToken) && 
            JceUtil.equals(this.eRomTokenType, t.eRomTokenType) && 
            JceUtil.equals(this.sOpenId, t.sOpenId) && 
            JceUtil.equals(this.bNewUser, t.bNewUser)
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
     * The copy comes from super.clone. On CloneNotSupportedException the assert fires only with
     * assertions enabled; otherwise null is returned.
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
     * The strings at tags 0, 2 and 4 are skipped when null, while iRomId, eRomTokenType and
     * bNewUser are always written. For example, a response with sOpenId null writes tags 0, 1, 2,
     * 3 and 5.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (null != this.sUserId) 
        {
            _os.write(this.sUserId, 0);
        }
        _os.write(this.iRomId, 1);
        if (null != this.sAccountToken) 
        {
            _os.write(this.sAccountToken, 2);
        }
        _os.write(this.eRomTokenType, 3);
        if (null != this.sOpenId) 
        {
            _os.write(this.sOpenId, 4);
        }
        _os.write(this.bNewUser, 5);
    }
    /**
     * All tags are optional. The primitive reads pass the current field as the default, so on a
     * new instance a missing tag 1 leaves iRomId at 0 and a missing tag 5 leaves bNewUser false.
     */
    public void readFrom(JceInputStream _is)
    {
        this.sUserId = _is.readString(0, false);
        this.iRomId = _is.read(this.iRomId, 1, false);
        this.sAccountToken = _is.readString(2, false);
        this.eRomTokenType = _is.read(this.eRomTokenType, 3, false);
        this.sOpenId = _is.readString(4, false);
        this.bNewUser = _is.read(this.bNewUser, 5, false);
    }
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sUserId, "sUserId");
        _ds.display(this.iRomId, "iRomId");
        _ds.display(this.sAccountToken, "sAccountToken");
        _ds.display(this.eRomTokenType, "eRomTokenType");
        _ds.display(this.sOpenId, "sOpenId");
        _ds.display(this.bNewUser, "bNewUser");
    }
    /**
     * Values are printed without names, and every call except the last asks for a trailing
     * separator.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.sUserId, true);
        _ds.displaySimple(this.iRomId, true);
        _ds.displaySimple(this.sAccountToken, true);
        _ds.displaySimple(this.eRomTokenType, true);
        _ds.displaySimple(this.sOpenId, true);
        _ds.displaySimple(this.bNewUser, false);
    }

}
