/*
 * Carries a package string, a signature string and a list of integer codes for the JCE tagged
 * encoding at tags 0, 1 and 2. writeTo leaves out any null member, and readFrom reads each tag as
 * optional. The list is decoded through a static one-element template that is built on the first
 * read and shared afterwards. equals compares the three members with JceUtil.equals, and the
 * display methods print them in tag order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class AppPerm extends JceStruct
    implements Cloneable
{

    /**
     * Strings default to empty and the list to null, so a default instance writes tags 0 and 1
     * only.
     */
    public AppPerm()
    {
        sPackage = "";
        sSigMd5 = "";
        vtPerms = null;
    }

    public AppPerm(String sPackage, String sSigMd5, ArrayList<Integer> vtPerms)
    {
        this.sPackage = "";
        this.sSigMd5 = "";
        this.vtPerms = null;
        this.sPackage = sPackage;
        this.sSigMd5 = sSigMd5;
        this.vtPerms = vtPerms;
    }

    public String className()
    {
        return "TRom.AppPerm";
    }

    public String fullClassName()
    {
        return "TRom.AppPerm";
    }

    public String getSPackage()
    {
        return sPackage;
    }

    public void setSPackage(String sPackage)
    {
        this.sPackage = sPackage;
    }

    public String getSSigMd5()
    {
        return sSigMd5;
    }

    public void setSSigMd5(String sSigMd5)
    {
        this.sSigMd5 = sSigMd5;
    }

    public ArrayList<Integer> getVtPerms()
    {
        return vtPerms;
    }

    public void setVtPerms(ArrayList<Integer> vtPerms)
    {
        this.vtPerms = vtPerms;
    }

    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        } else
        {
            AppPerm appperm = (AppPerm)o;
            return JceUtil.equals(sPackage, appperm.sPackage) && JceUtil.equals(sSigMd5, appperm.sSigMd5) && JceUtil.equals(vtPerms, appperm.vtPerms);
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
        if(sPackage != null)
            jceoutputstream.write(sPackage, 0);
        if(sSigMd5 != null)
            jceoutputstream.write(sSigMd5, 1);
        // Written as a whole list at tag 2; an empty list is still written, only null is skipped.
        if(vtPerms != null)
            jceoutputstream.write(vtPerms, 2);
    }

    /**
     * Template list for decoding tag 2; its single Integer element tells the stream the element
     * type.
     */
    static ArrayList<Integer> cache_vtPerms;

    public void readFrom(JceInputStream jceinputstream)
    {
        sPackage = jceinputstream.readString(0, false);
        sSigMd5 = jceinputstream.readString(1, false);
        // Filled once: later calls find the template non-null and reuse it, so every instance
        // decodes against the same list.
        if(cache_vtPerms == null)
        {
            cache_vtPerms = new ArrayList<Integer>();
            Integer integer = Integer.valueOf(0);
            cache_vtPerms.add(integer);
        }
        // Tag 2 is optional; the raw ArrayList cast relies on the template for the element type.
        vtPerms = (ArrayList)jceinputstream.read(cache_vtPerms, 2, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(sPackage, "sPackage");
        jcedisplayer.display(sSigMd5, "sSigMd5");
        jcedisplayer.display(vtPerms, "vtPerms");
    }

    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(sPackage, true);
        jcedisplayer.displaySimple(sSigMd5, true);
        jcedisplayer.displaySimple(vtPerms, false);
    }

    public String sPackage;
    public String sSigMd5;
    public ArrayList<Integer> vtPerms;
}
