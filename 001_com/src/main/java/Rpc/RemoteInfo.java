/*
 * Carries a package string, an action string and a Methodinfo through the JCE tagged encoding:
 * writeTo puts them at tags 0, 1 and 2, and readFrom reads them back from the same tags. The two
 * methods must agree on those tag numbers and types, or a field is skipped or misread. display and
 * displaySimple render the same three fields as text.
 */
package Rpc;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RemoteInfo extends JceStruct
    implements Cloneable
{

    /**
     * Strings default to empty and the Methodinfo to null, so a fresh instance writes tags 0 and 1
     * only.
     */
    public RemoteInfo()
    {
        sPackage = "";
        sAction = "";
        sMethodinfo = null;
    }

    public RemoteInfo(String sPackage, String sAction, Methodinfo sMethodinfo)
    {
        this.sPackage = "";
        this.sAction = "";
        this.sMethodinfo = null;
        this.sPackage = sPackage;
        this.sAction = sAction;
        this.sMethodinfo = sMethodinfo;
    }

    public String className()
    {
        return "Rpc.RemoteInfo";
    }

    public String fullClassName()
    {
        return "Rpc.RemoteInfo";
    }

    public String getSPackage()
    {
        return sPackage;
    }

    public void setSPackage(String sPackage)
    {
        this.sPackage = sPackage;
    }

    public String getSAction()
    {
        return sAction;
    }

    public void setSAction(String sAction)
    {
        this.sAction = sAction;
    }

    public Methodinfo getSMethodinfo()
    {
        return sMethodinfo;
    }

    public void setSMethodinfo(Methodinfo sMethodinfo)
    {
        this.sMethodinfo = sMethodinfo;
    }

    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        } else
        {
            RemoteInfo remoteinfo = (RemoteInfo)o;
            return JceUtil.equals(sPackage, remoteinfo.sPackage) && JceUtil.equals(sAction, remoteinfo.sAction) && JceUtil.equals(sMethodinfo, remoteinfo.sMethodinfo);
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
        // The class implements Cloneable, so the catch branch is not expected; the assert marks
        // it, and with assertions off null would be returned.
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
        // Null members are left out of the output, which is why readFrom treats every tag as
        // optional.
        if(sPackage != null)
            jceoutputstream.write(sPackage, 0);
        if(sAction != null)
            jceoutputstream.write(sAction, 1);
        if(sMethodinfo != null)
            jceoutputstream.write(sMethodinfo, 2);
    }

    /**
     * Template telling the stream to decode tag 2 as a Methodinfo; it is built on the first
     * readFrom and then shared by all instances.
     */
    static Methodinfo cache_sMethodinfo;

    public void readFrom(JceInputStream jceinputstream)
    {
        // The false flag makes each tag optional, so an encoding without it does not abort the
        // read.
        sPackage = jceinputstream.readString(0, false);
        sAction = jceinputstream.readString(1, false);
        if(cache_sMethodinfo == null)
            cache_sMethodinfo = new Methodinfo();
        sMethodinfo = (Methodinfo)jceinputstream.read(cache_sMethodinfo, 2, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(sPackage, "sPackage");
        jcedisplayer.display(sAction, "sAction");
        jcedisplayer.display(sMethodinfo, "sMethodinfo");
    }

    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(sPackage, true);
        jcedisplayer.displaySimple(sAction, true);
        jcedisplayer.displaySimple(sMethodinfo, false);
    }

    public String sPackage;
    public String sAction;
    public Methodinfo sMethodinfo;
}
