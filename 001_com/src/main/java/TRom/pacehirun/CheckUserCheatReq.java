/*
 * Carries one long uin as a JCE struct, so it can be encoded into a JceOutputStream and decoded
 * from a JceInputStream under tag 0. writeTo and readFrom must use the same tag for the value to
 * survive a round trip. display and displaySimple render the same field into a StringBuilder for
 * logging.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckUserCheatReq extends JceStruct implements Cloneable
{

    /**
     * Encoded under tag 0. It is 0 when the object is built with the no-argument constructor.
     */
    public long uin;

    public String className()
    {
        return "TRom.pacehirun.CheckUserCheatReq";
    }

    public String fullClassName()
    {
        return "TRom.pacehirun.CheckUserCheatReq";
    }

    public CheckUserCheatReq()
    {
        uin = 0L;
    }

    public CheckUserCheatReq(long uin)
    {
        this.uin = 0L;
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
            CheckUserCheatReq checkusercheatreq = (CheckUserCheatReq)o;
            return JceUtil.equals(uin, checkusercheatreq.uin);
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
        // The field is written even when it is 0, so every encoded request carries tag 0.
        jceoutputstream.write(uin, 0);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // The current uin is passed as the default and the read is not required. If tag 0 is
        // absent, the field keeps its existing value and the read does not fail.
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
        // uin is the only field and so also the last, which is why false is passed here. Structs
        // with several fields pass true for every field but the last.
        jcedisplayer.displaySimple(uin, false);
    }
}
