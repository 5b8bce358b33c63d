/*
 * Wraps a single int ret as Jce field tag 0, with the same shape as the ride response. writeTo and
 * readFrom move it across the stream, and display and displaySimple render it. equals compares ret
 * only, and hashCode returns 0 regardless of content. clone relies on Object.clone, which is
 * enough here because the class holds one primitive.
 */
package privivo;

public final class DelSwimRsp extends com.qq.taf.jce.JceStruct implements Cloneable
{

    public DelSwimRsp()
    {
        ret = 0;
    }

    public DelSwimRsp(int ret)
    {
        // The default is set before the argument replaces it, so the constructed value equals the
        // parameter.
        this.ret = 0;
        this.ret = ret;
    }

    public String className()
    {
        return "privivo.DelSwimRsp";
    }

    public boolean equals(Object obj)
    {
        boolean flag;
        if(obj == null)
        {
            flag = false;
        } else
        {
            DelSwimRsp delswimrsp = (DelSwimRsp)obj;
            // Equality means that ret matches and nothing else. For example, -1 equals -1 but not
            // 0.
            flag = com.qq.taf.jce.JceUtil.equals(ret, delswimrsp.ret);
        }
        return flag;
    }

    public String fullClassName()
    {
        return "privivo.DelSwimRsp";
    }

    public int getRet()
    {
        return ret;
    }

    public int hashCode()
    {
        int result;
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // The hash is the same 0 for every response after the trace prints.
        result = 0;
        return result;
    }

    public Object clone()
    {
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch(CloneNotSupportedException exception)
        {
            assert false;
        }
        return obj;
    }

    public void readFrom(com.qq.taf.jce.JceInputStream jceinputstream)
    {
        // This reads tag 0 as optional and falls back to the current ret, so the constructor
        // default applies before any read.
        ret = jceinputstream.read(ret, 0, false);
    }

    public void setRet(int ret)
    {
        this.ret = ret;
    }

    public void writeTo(com.qq.taf.jce.JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(ret, 0);
    }

    public void display(StringBuilder stringbuilder, int level)
    {
        com.qq.taf.jce.JceDisplayer displayer = new com.qq.taf.jce.JceDisplayer(stringbuilder, level);
        displayer.display(ret, "ret");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        com.qq.taf.jce.JceDisplayer displayer = new com.qq.taf.jce.JceDisplayer(stringbuilder, level);
        // The last value gets no trailing separator, and ret is the only value here.
        displayer.displaySimple(ret, false);
    }

    public int ret;
}
