/*
 * Bundles base info, account info and a list of per-day step records into a Jce struct for upload.
 * writeTo emits them under tags 0, 1 and 2, and readFrom decodes the same tags in order. readFrom
 * uses static prototypes, shared by all instances, to tell the stream which types to build. Null
 * fields are skipped when writing, so the receiving side sees them as absent.
 */
package TRom.pacesportstep;

import TRom.RomAccountInfo;
import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

// 上传多天的粗力度运动数据
public final class UploadStepReq extends JceStruct
        implements Cloneable
{

    public UploadStepReq()
    {
        stRomBaseInfo = null;
        stRomAccountInfo = null;
        vtStepPerDay = null;
    }

    /**
     * Defaults are set first, then the arguments are stored by reference. A null list is later
     * omitted from the stream.
     */
    public UploadStepReq(RomBaseInfo rombaseinfo, RomAccountInfo romaccountinfo, ArrayList<StepPerDay> arraylist)
    {
        stRomBaseInfo = null;
        stRomAccountInfo = null;
        vtStepPerDay = null;
        stRomBaseInfo = rombaseinfo;
        stRomAccountInfo = romaccountinfo;
        vtStepPerDay = arraylist;
    }

    public String className()
    {
        return "TRom.UploadStepReq";
    }

    public String fullClassName()
    {
        return "TRom.UploadStepReq";
    }

    public RomBaseInfo getStRomBaseInfo()
    {
        return stRomBaseInfo;
    }

    public void setStRomBaseInfo(RomBaseInfo rombaseinfo)
    {
        stRomBaseInfo = rombaseinfo;
    }

    public RomAccountInfo getStRomAccountInfo()
    {
        return stRomAccountInfo;
    }

    public void setStRomAccountInfo(RomAccountInfo romaccountinfo)
    {
        stRomAccountInfo = romaccountinfo;
    }

    public ArrayList<StepPerDay> getVtStepPerDay()
    {
        return vtStepPerDay;
    }

    public void setVtStepPerDay(ArrayList<StepPerDay> arraylist)
    {
        vtStepPerDay = arraylist;
    }

    /**
     * Compares the three fields in turn through JceUtil.equals, stopping at the first mismatch; a
     * null argument gives false.
     */
    public boolean equals(Object obj)
    {
        if(obj != null)
        {
            UploadStepReq uploadstepreq = (UploadStepReq)obj;
            return JceUtil.equals(stRomBaseInfo, uploadstepreq.stRomBaseInfo) && JceUtil.equals(stRomAccountInfo, uploadstepreq.stRomAccountInfo) && JceUtil.equals(vtStepPerDay, uploadstepreq.vtStepPerDay);
        } else
        {
            return false;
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
        // Each field is guarded separately. A request holding only a list, for example, writes
        // just tag 2.
        if(stRomBaseInfo != null)
            jceoutputstream.write(stRomBaseInfo, 0);
        if(stRomAccountInfo != null)
            jceoutputstream.write(stRomAccountInfo, 1);
        if(vtStepPerDay != null)
            jceoutputstream.write(vtStepPerDay, 2);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // The nested struct prototypes are created once and reused, so no new template is built on
        // each decode.
        if(cache_stRomBaseInfo == null)
            cache_stRomBaseInfo = new RomBaseInfo();
        stRomBaseInfo = (RomBaseInfo)jceinputstream.read(cache_stRomBaseInfo, 0, false);
        if(cache_stRomAccountInfo == null)
            cache_stRomAccountInfo = new RomAccountInfo();
        stRomAccountInfo = (RomAccountInfo)jceinputstream.read(cache_stRomAccountInfo, 1, false);
        // This check makes the prototype list a one-time setup; later reads reuse it with its
        // single StepPerDay.
        if(cache_vtStepPerDay == null)
        {
            // one sample element tells the reader the list's element type
            cache_vtStepPerDay = new ArrayList<>();
            StepPerDay stepperday = new StepPerDay();
            cache_vtStepPerDay.add(stepperday);
        }
        // A list of three records in the stream, for example, comes back as three StepPerDay
        // elements. Tag 2 is read as optional like the other tags.
        vtStepPerDay = (ArrayList)jceinputstream.read(cache_vtStepPerDay, 2, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(stRomBaseInfo, "stRomBaseInfo");
        jcedisplayer.display(stRomAccountInfo, "stRomAccountInfo");
        jcedisplayer.display(vtStepPerDay, "vtStepPerDay");
    }

    /**
     * The separator flag is set for the first two fields and cleared for the list, which is
     * printed last.
     */
    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(stRomBaseInfo, true);
        jcedisplayer.displaySimple(stRomAccountInfo, true);
        jcedisplayer.displaySimple(vtStepPerDay, false);
    }

    static RomBaseInfo cache_stRomBaseInfo;
    static RomAccountInfo cache_stRomAccountInfo;
    /**
     * Written only by readFrom and kept for the life of the class.
     */
    static ArrayList<StepPerDay> cache_vtStepPerDay;
    public RomBaseInfo stRomBaseInfo;
    public RomAccountInfo stRomAccountInfo;
    public ArrayList<StepPerDay> vtStepPerDay;
}
