/*
 * Jce-serialisable record describing one package: a name string, an integer version code and an
 * integer action type, written under tags 0, 1 and 2. writeTo and readFrom fix the wire layout and
 * must stay in step with each other and with the peer's definition of the struct. display and
 * displaySimple render the same three fields as text, the first with field names and the second as
 * a compact list.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PackageInfo extends JceStruct implements Cloneable {
    static int cache_eActionType = 0;
    /**
     * Defaults to an empty string, so writeTo emits tag 0 unless the field is set to null
     * explicitly.
     */
    public String sPackageName = "";
    public int iVerCode = 0;
    public int eActionType = 0;

    public String className()
    {
        return "TRom.PackageInfo";
    }

    public String fullClassName()
    {
        return "TRom.PackageInfo";
    }

    public String getSPackageName()
    {
        return this.sPackageName;
    }

    public void setSPackageName(String sPackageName)
    {
        this.sPackageName = sPackageName;
    }

    public int getIVerCode()
    {
        return this.iVerCode;
    }

    public void setIVerCode(int iVerCode)
    {
        this.iVerCode = iVerCode;
    }

    public int getEActionType()
    {
        return this.eActionType;
    }

    public void setEActionType(int eActionType)
    {
        this.eActionType = eActionType;
    }

    public PackageInfo()
    {
    }

    public PackageInfo(String sPackageName, int iVerCode, int eActionType)
    {
        this.sPackageName = sPackageName;
        this.iVerCode = iVerCode;
        this.eActionType = eActionType;
    }

    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        PackageInfo other = (PackageInfo)o;
        return (JceUtil.equals(this.sPackageName, other.sPackageName)) && (JceUtil.equals(this.iVerCode, other.iVerCode)) && (JceUtil.equals(this.eActionType, other.eActionType));
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception e)
        {
            e.printStackTrace();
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
        catch (CloneNotSupportedException e)
        {
            assert (false);
        }
        return o;
    }

    public void writeTo(JceOutputStream stream)
    {
        // A null name is left out of the stream rather than written, which is why readFrom treats
        // tag 0 as optional.
        if (this.sPackageName != null)
            stream.write(this.sPackageName, 0);
        stream.write(this.iVerCode, 1);
        stream.write(this.eActionType, 2);
    }

    public void readFrom(JceInputStream stream)
    {
        // Tags 0 and 1 are read as optional; the current iVerCode is passed in and is returned
        // when tag 1 is missing.
        this.sPackageName = stream.readString(0, false);
        this.iVerCode = stream.read(this.iVerCode, 1, false);
        // Tag 2 is read as required, so a stream lacking eActionType fails to decode.
        this.eActionType = stream.read(this.eActionType, 2, true);
    }

    public void display(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.sPackageName, "sPackageName");
        displayer.display(this.iVerCode, "iVerCode");
        displayer.display(this.eActionType, "eActionType");
    }

    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.sPackageName, true);
        displayer.displaySimple(this.iVerCode, true);
        // The trailing flag is false only for the last field, so displaySimple puts no separator
        // after eActionType.
        displayer.displaySimple(this.eActionType, false);
    }
}
