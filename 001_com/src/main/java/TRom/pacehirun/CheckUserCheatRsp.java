/*
 * Pairs an int ret under tag 0 with an optional nested UserCheat under tag 1, and encodes and
 * decodes both through the JCE streams. writeTo leaves tag 1 out when cheat is null. readFrom
 * decodes tag 1 against a static UserCheat template, cache_cheat, which the first read creates and
 * every instance then shares. display and displaySimple print both fields in tag order.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckUserCheatRsp extends JceStruct implements Cloneable
{

    public int ret;
    /**
     * Nested struct under tag 1. It may be null, and then it is left out of the encoding entirely.
     */
    public UserCheat cheat;

    public String className()
    {
        return "TRom.pacehirun.CheckUserCheatRsp";
    }

    public String fullClassName()
    {
        return "TRom.pacehirun.CheckUserCheatRsp";
    }

    public CheckUserCheatRsp()
    {
        ret = 0;
        cheat = null;
    }

    public CheckUserCheatRsp(int ret, UserCheat cheat)
    {
        this.ret = 0;
        this.cheat = null;
        this.ret = ret;
        this.cheat = cheat;
    }

    public int getRet()
    {
        return ret;
    }

    public void setRet(int ret)
    {
        this.ret = ret;
    }

    public UserCheat getCheat()
    {
        return cheat;
    }

    public void setCheat(UserCheat cheat)
    {
        this.cheat = cheat;
    }

    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        } else
        {
            CheckUserCheatRsp checkusercheatrsp = (CheckUserCheatRsp)o;
            return JceUtil.equals(ret, checkusercheatrsp.ret) && JceUtil.equals(cheat, checkusercheatrsp.cheat);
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
        jceoutputstream.write(ret, 0);
        // Because a null cheat is skipped, a decoder sees no tag 1 at all rather than an empty
        // UserCheat.
        if(cheat != null)
        {
            jceoutputstream.write(cheat, 1);
        }
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        ret = jceinputstream.read(ret, 0, false);
        // The field is static, so the template is built on the first readFrom of any instance and
        // reused by every later read.
        if(cache_cheat == null)
        {
            cache_cheat = new UserCheat();
        }
        // cache_cheat tells the stream which struct type to decode under tag 1, and the result is
        // cast back to UserCheat. The read is not required, so a response that lacks tag 1 is
        // still accepted.
        cheat = (UserCheat)jceinputstream.read(cache_cheat, 1, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(ret, "ret");
        jcedisplayer.display(cheat, "cheat");
    }

    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(ret, true);
        jcedisplayer.displaySimple(cheat, false);
    }

    /**
     * Static and shared by all instances. It is used only as the template passed to the stream
     * read in readFrom.
     */
    static UserCheat cache_cheat;
}
