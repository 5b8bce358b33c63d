/*
 * Encodes an update-check request made of an int type field and an optional RomBaseInfo struct.
 * The wire tags start at 1, with eType at tag 1 and stRomBaseInfo at tag 2; writeTo and readFrom
 * must keep these numbers in step with each other and with the decoder on the other side.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckUpdatesReq extends JceStruct
        implements Cloneable
{
    static int cache_eType;
    /**
     * Shared decode template for tag 2, created on the first readFrom and reused by every instance
     * afterwards.
     */
    static RomBaseInfo cache_stRomBaseInfo;
    public int eType;
    public RomBaseInfo stRomBaseInfo;

    public String className()
    {
        return "TRom.CheckUpdatesReq";
    }

    public String fullClassName()
    {
        return "TRom.CheckUpdatesReq";
    }

    /**
     * Defaults are 0 for the type and null for the struct, so an unchanged object encodes only tag
     * 1.
     */
    public CheckUpdatesReq()
    {
        this.eType = 0;

        this.stRomBaseInfo = null;
    }

    public CheckUpdatesReq(int eType, RomBaseInfo stRomBaseInfo)
    {
        this.eType = eType;
        this.stRomBaseInfo = stRomBaseInfo;
    }

    public int getEType()
    {
        return this.eType;
    }

    public void setEType(int eType)
    {
        this.eType = eType;
    }

    public RomBaseInfo getStRomBaseInfo()
    {
        return this.stRomBaseInfo;
    }

    public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo)
    {
        this.stRomBaseInfo = stRomBaseInfo;
    }

    public boolean equals(Object other)
    {
        if (other == null)
        {
            return false;
        }
        CheckUpdatesReq req = (CheckUpdatesReq)other;
        // Both the type code and the nested struct must match, and the struct comparison runs only
        // when the codes are equal.
        return (JceUtil.equals(this.eType, req.eType)) && (JceUtil.equals(this.stRomBaseInfo, req.stRomBaseInfo));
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
        Object result = null;
        try
        {
            result = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            assert (false);
        }
        return result;
    }

    public void writeTo(JceOutputStream stream)
    {
        stream.write(this.eType, 1);
        // A null struct is left out, so bytes written from such a request carry no tag 2.
        if (this.stRomBaseInfo != null)
            stream.write(this.stRomBaseInfo, 2);
    }

    public void readFrom(JceInputStream stream)
    {
        // Tag 1 is optional, and the current eType is kept when the tag is absent.
        this.eType = stream.read(this.eType, 1, false);
        if (cache_stRomBaseInfo == null)
            cache_stRomBaseInfo = new RomBaseInfo();
        this.stRomBaseInfo = ((RomBaseInfo)stream.read(cache_stRomBaseInfo, 2, false));
    }

    public void display(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.eType, "eType");
        displayer.display(this.stRomBaseInfo, "stRomBaseInfo");
    }

    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.eType, true);
        displayer.displaySimple(this.stRomBaseInfo, false);
    }
}
