/*
 * Holds three int fields, ret, is_able_quit and is_able_transfer, under tags 0, 1 and 2. writeTo
 * always writes all three, and readFrom reads them back from the same tags without requiring any
 * of them. equals compares them in tag order, and display and displaySimple print them in that
 * same order.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckUserOperationRsp extends JceStruct implements Cloneable
{

    public int ret;
    /**
     * Encoded under tag 1. The code treats it as a plain int and applies no range check.
     */
    public int is_able_quit;
    /**
     * Encoded under tag 2, the last tag of this struct.
     */
    public int is_able_transfer;

    public String className()
    {
        return "pacehirun.CheckUserOperationRsp";
    }

    public String fullClassName()
    {
        return "pacehirun.CheckUserOperationRsp";
    }

    public CheckUserOperationRsp()
    {
        ret = 0;
        is_able_quit = 0;
        is_able_transfer = 0;
    }

    /**
     * The parameter order ret, is_able_quit, is_able_transfer follows tag order 0, 1, 2, which
     * helps keep a call site's arguments in line with the encoding.
     */
    public CheckUserOperationRsp(int ret, int is_able_quit, int is_able_transfer)
    {
        this.ret = 0;
        this.is_able_quit = 0;
        this.is_able_transfer = 0;
        this.ret = ret;
        this.is_able_quit = is_able_quit;
        this.is_able_transfer = is_able_transfer;
    }

    public int getRet()
    {
        return ret;
    }

    public void setRet(int ret)
    {
        this.ret = ret;
    }

    public int getIs_able_quit()
    {
        return is_able_quit;
    }

    public void setIs_able_quit(int is_able_quit)
    {
        this.is_able_quit = is_able_quit;
    }

    public int getIs_able_transfer()
    {
        return is_able_transfer;
    }

    public void setIs_able_transfer(int is_able_transfer)
    {
        this.is_able_transfer = is_able_transfer;
    }

    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        } else
        {
            CheckUserOperationRsp checkuseroperationrsp = (CheckUserOperationRsp)o;
            // All three fields must match. The && chain checks them in tag order and stops at the
            // first difference.
            return JceUtil.equals(ret, checkuseroperationrsp.ret) && JceUtil.equals(is_able_quit, checkuseroperationrsp.is_able_quit) && JceUtil.equals(is_able_transfer, checkuseroperationrsp.is_able_transfer);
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
        jceoutputstream.write(is_able_quit, 1);
        // The tags 0, 1 and 2 here must stay in step with readFrom. A new field would take the
        // next free tag, 3, in both methods.
        jceoutputstream.write(is_able_transfer, 2);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        ret = jceinputstream.read(ret, 0, false);
        is_able_quit = jceinputstream.read(is_able_quit, 1, false);
        // Each read passes the current value as its default, so a missing tag keeps that field's
        // existing value. For example, a stream that holds only tags 0 and 1 leaves
        // is_able_transfer at 0 on a fresh object.
        is_able_transfer = jceinputstream.read(is_able_transfer, 2, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(ret, "ret");
        jcedisplayer.display(is_able_quit, "is_able_quit");
        jcedisplayer.display(is_able_transfer, "is_able_transfer");
    }

    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(ret, true);
        jcedisplayer.displaySimple(is_able_quit, true);
        // The first two fields pass true because more fields follow them, and the last passes
        // false.
        jcedisplayer.displaySimple(is_able_transfer, false);
    }
}
