/*
 * Pairs a long request id with a CallReturn for the JCE tagged encoding, the id at tag 0 and the
 * CallReturn at tag 1. writeTo always emits the id, since a primitive long cannot be null, but
 * omits tag 1 when sReturn is null. readFrom reads both tags as optional and decodes tag 1 through
 * a lazily built CallReturn template. The display methods print the same two fields for logs.
 */
package Rpc;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RomoteReturnInfo extends JceStruct
    implements Cloneable
{

    /**
     * Zero and null defaults: writing a fresh instance yields just tag 0 with value 0.
     */
    public RomoteReturnInfo()
    {
        lReqId = 0L;
        sReturn = null;
    }

    public RomoteReturnInfo(long lReqId, CallReturn sReturn)
    {
        this.lReqId = 0L;
        this.sReturn = null;
        this.lReqId = lReqId;
        this.sReturn = sReturn;
    }

    public String className()
    {
        return "Rpc.RomoteReturnInfo";
    }

    public String fullClassName()
    {
        return "Rpc.RomoteReturnInfo";
    }

    public long getLReqId()
    {
        return lReqId;
    }

    public void setLReqId(long lReqId)
    {
        this.lReqId = lReqId;
    }

    public CallReturn getSReturn()
    {
        return sReturn;
    }

    public void setSReturn(CallReturn sReturn)
    {
        this.sReturn = sReturn;
    }

    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        } else
        {
            RomoteReturnInfo romotereturninfo = (RomoteReturnInfo)o;
            return JceUtil.equals(lReqId, romotereturninfo.lReqId) && JceUtil.equals(sReturn, romotereturninfo.sReturn);
        }
    }

    public int hashCode()
    {
        int i = 0;
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return i;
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
        // Written unconditionally; readFrom passes the current lReqId as the default, so when tag
        // 0 is absent the value already held is kept.
        jceoutputstream.write(lReqId, 0);
        if(sReturn != null)
            jceoutputstream.write(sReturn, 1);
    }

    /**
     * Template telling the stream to decode tag 1 as a CallReturn; it is built on first use and
     * shared by all instances.
     */
    static CallReturn cache_sReturn;

    public void readFrom(JceInputStream jceinputstream)
    {
        lReqId = jceinputstream.read(lReqId, 0, false);
        if(cache_sReturn == null)
            cache_sReturn = new CallReturn();
        sReturn = (CallReturn)jceinputstream.read(cache_sReturn, 1, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(lReqId, "lReqId");
        jcedisplayer.display(sReturn, "sReturn");
    }

    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(lReqId, true);
        jcedisplayer.displaySimple(sReturn, false);
    }

    public long lReqId;
    public CallReturn sReturn;
}
