/*
 * Request message naming an account string and an integer account type, encoded with JCE tags 0
 * and 1. writeTo omits a null account but always writes the type, and readFrom reads both fields
 * as optional. equals compares the two fields, and the display methods print them for debugging.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RomUserInfoReq extends JceStruct implements Cloneable
{

    /**
     * Defaults are an empty account and type 0. An empty string is non-null, so writeTo still
     * emits tag 0.
     */
    public RomUserInfoReq()
    {
        sAccount = "";
        eRomAccountType = 0;
    }

    public RomUserInfoReq(String sAccount, int eRomAccountType)
    {
        this.sAccount = "";
        this.eRomAccountType = 0;
        this.sAccount = sAccount;
        this.eRomAccountType = eRomAccountType;
    }

    public String className()
    {
        return "TRom.RomUserInfoReq";
    }

    public String fullClassName()
    {
        return "TRom.RomUserInfoReq";
    }

    public String getSAccount()
    {
        return sAccount;
    }

    public void setSAccount(String sAccount)
    {
        this.sAccount = sAccount;
    }

    public int getERomAccountType()
    {
        return eRomAccountType;
    }

    public void setERomAccountType(int eRomAccountType)
    {
        this.eRomAccountType = eRomAccountType;
    }

    public boolean equals(Object obj)
    {
        if(obj == null)
            return false;
        RomUserInfoReq romuserinforeq = (RomUserInfoReq)obj;
        return JceUtil.equals(sAccount, romuserinforeq.sAccount) && JceUtil.equals(eRomAccountType, romuserinforeq.eRomAccountType);
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            assert false;
        }
        return obj;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(sAccount != null)
            jceoutputstream.write(sAccount, 0);
        jceoutputstream.write(eRomAccountType, 1);
    }

    /**
     * No sample object is needed here because the fields are a string and an int. The current
     * eRomAccountType acts as the default for tag 1.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        sAccount = jceinputstream.readString(0, false);
        eRomAccountType = jceinputstream.read(eRomAccountType, 1, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(sAccount, "sAccount");
        jcedisplayer.display(eRomAccountType, "eRomAccountType");
    }

    /**
     * Prints values only. The final call passes false, so no separator follows eRomAccountType.
     */
    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(sAccount, true);
        jcedisplayer.displaySimple(eRomAccountType, false);
    }

    /**
     * These fields are public and writeTo reads them directly, so changes made without the setters
     * are still serialized.
     */
    public String sAccount;
    public int eRomAccountType;
    static int cache_eRomAccountType;
}
