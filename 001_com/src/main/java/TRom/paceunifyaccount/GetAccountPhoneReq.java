/*
 * Carries a single user id, uin, as a JCE struct. writeTo encodes it under tag 0 and readFrom
 * decodes the same tag, so both sides must keep that tag number. The remaining methods give value
 * equality, a shallow clone and text dumps for logging.
 */
package TRom.paceunifyaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

//获取用户手机号
public final class GetAccountPhoneReq extends JceStruct implements Cloneable
{
    // 用户ID
    public long uin;

    /**
     * Both name methods return the same string, which lacks the leading TRom segment of the Java
     * package.
     */
    public String className()
    {
        return "paceunifyaccount.GetAccountPhoneReq";
    }

    public String fullClassName()
    {
        return "paceunifyaccount.GetAccountPhoneReq";
    }

    public GetAccountPhoneReq()
    {
        uin = 0L;
    }

    public GetAccountPhoneReq(long uin)
    {
        this.uin = uin;
    }

    public long getUin()
    {
        return uin;
    }

    public void setUin(long uin)
    {
        this.uin = uin;
    }

    /**
     * Any non-null argument is cast straight to this type, so callers must compare only against
     * other GetAccountPhoneReq objects.
     */
    public boolean equals(Object obj)
    {
        if(obj == null)
        {
            return false;
        } else
        {
        	GetAccountPhoneReq rhs = (GetAccountPhoneReq)obj;
            return JceUtil.equals(uin, rhs.uin);
        }
    }

    /**
     * Every call prints a stack trace and returns 0, so all instances share one hash value.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception _e)
        {
            _e.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(uin, 0);
    }

    public void readFrom(JceInputStream _is)
    {
        uin = _is.read(uin, 0, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(uin, "uin");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(uin, false);
    }
}
