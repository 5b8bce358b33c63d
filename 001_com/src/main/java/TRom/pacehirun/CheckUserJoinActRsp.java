/*
 * Holds two int fields, ret under tag 0 and is_join under tag 1, which writeTo and readFrom
 * round-trip through the JCE streams using the same tags. Both fields default to 0 and are always
 * written, so every encoded response carries both tags. display and displaySimple print them in
 * tag order for logging.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckUserJoinActRsp extends JceStruct implements Cloneable
{

    public int ret;
    /**
     * Plain int under tag 1. The code puts no range on it, so any int value is encoded and decoded
     * unchanged.
     */
    public int is_join;

    public String className()
    {
        return "pacehirun.CheckUserJoinActRsp";
    }

    public String fullClassName()
    {
        return "pacehirun.CheckUserJoinActRsp";
    }

    public CheckUserJoinActRsp()
    {
        ret = 0;
        is_join = 0;
    }

    public CheckUserJoinActRsp(int ret, int is_join)
    {
        this.ret = 0;
        this.is_join = 0;
        this.ret = ret;
        this.is_join = is_join;
    }

    public int getRet()
    {
        return ret;
    }

    public void setRet(int ret)
    {
        this.ret = ret;
    }

    public int getIs_join()
    {
        return is_join;
    }

    public void setIs_join(int is_join)
    {
        this.is_join = is_join;
    }

    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        } else
        {
            CheckUserJoinActRsp checkuserjoinactrsp = (CheckUserJoinActRsp)o;
            return JceUtil.equals(ret, checkuserjoinactrsp.ret) && JceUtil.equals(is_join, checkuserjoinactrsp.is_join);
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
        // These tag numbers must match the ones in readFrom. Swapping them would swap ret and
        // is_join on decode.
        jceoutputstream.write(is_join, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        ret = jceinputstream.read(ret, 0, false);
        // The read is not required, so a missing tag 1 leaves is_join as it was before readFrom.
        // For example, reusing an object whose is_join is 1 keeps 1 when the new stream omits the
        // tag.
        is_join = jceinputstream.read(is_join, 1, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(ret, "ret");
        jcedisplayer.display(is_join, "is_join");
    }

    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(ret, true);
        // The last field gets false and the one before it gets true, following the same rule as
        // the other structs.
        jcedisplayer.displaySimple(is_join, false);
    }
}
