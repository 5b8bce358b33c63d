/*
 * Carries one long uin under tag 0, which writeTo always writes and readFrom reads back without
 * requiring it. Its shape and encoding are the same as those of the cheat-check request, and
 * display and displaySimple print the single field.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckUserPermReq extends JceStruct implements Cloneable
{

    /**
     * Encoded under tag 0. It starts at 0 with the no-argument constructor.
     */
    public long uin;

    public String className()
    {
        return "pacehirun.CheckUserPermReq";
    }

    public String fullClassName()
    {
        return "pacehirun.CheckUserPermReq";
    }

    public CheckUserPermReq()
    {
        uin = 0L;
    }

    public CheckUserPermReq(long uin)
    {
        this.uin = 0L;
        // The argument overwrites the 0 set just above, so the object holds exactly the value that
        // was passed in.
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

    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        } else
        {
            CheckUserPermReq checkuserpermreq = (CheckUserPermReq)o;
            return JceUtil.equals(uin, checkuserpermreq.uin);
        }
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
        // The field is written unconditionally, so tag 0 is present even when uin is 0.
        jceoutputstream.write(uin, 0);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // The current uin acts as the default, so a stream without tag 0 leaves the field
        // unchanged.
        uin = jceinputstream.read(uin, 0, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(uin, "uin");
    }

    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        // This is the single and last field, so false is passed.
        jcedisplayer.displaySimple(uin, false);
    }
}
