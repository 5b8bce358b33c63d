/*
 * Holds a reply carrying a return code and an optional list of per-day step records, and converts
 * it to and from the JCE tagged binary format. writeTo emits the code under tag 0 and the list
 * under tag 1, and readFrom reads the same tags back, so the two methods must change together.
 * Static prototype objects, built lazily on the first read and shared by every instance, tell the
 * input stream what element type to decode.
 */
package TRom.pacesportstep;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class DownloadStepRsp extends JceStruct implements Cloneable
{
    public int iRetCode = 0;
    public ArrayList<StepPerDay> vtStepPerDay = null;

    public String className()
    {
        return "TRom.pacesportstep.DownloadStepRsp";
    }

    public String fullClassName()
    {
        return "TRom.pacesportstep.DownloadStepRsp";
    }

    public DownloadStepRsp()
    {
    }

    public DownloadStepRsp(int iRetCode, ArrayList<StepPerDay> vtStepPerDay)
    {
        this.iRetCode = iRetCode;
        this.vtStepPerDay = vtStepPerDay;
    }

    public int getIRetCode()
    {
        return this.iRetCode;
    }

    public void setIRetCode(int iRetCode)
    {
        this.iRetCode = iRetCode;
    }

    public ArrayList<StepPerDay> getVtStepPerDay()
    {
        return this.vtStepPerDay;
    }

    public void setVtStepPerDay(ArrayList<StepPerDay> vtStepPerDay)
    {
        this.vtStepPerDay = vtStepPerDay;
    }

    public boolean equals(Object o)
    {
        if(o != null) {
            DownloadStepRsp rsp = (DownloadStepRsp)o;
            return JceUtil.equals(this.iRetCode, rsp.iRetCode) && JceUtil.equals(this.vtStepPerDay, rsp.vtStepPerDay);
        } else {
            return false;
        }
    }

    /**
     * Always prints a stack trace and returns 0, so every instance gets the same hash value in a
     * hash-based collection.
     */
    public int hashCode()
    {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone()
    {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }

        return o;
    }

    public void writeTo(JceOutputStream stream)
    {
        stream.write(this.iRetCode, 0);
        // A null list writes nothing for tag 1; readFrom reads both tags as optional, so the
        // return code still decodes and the absent list does not raise an error.
        if(this.vtStepPerDay != null) {
            stream.write(this.vtStepPerDay, 1);
        }

    }

    public void readFrom(JceInputStream stream)
    {
        this.iRetCode = stream.read(this.iRetCode, 0, false);
        // The one-element list serves as a template so the stream knows to build StepPerDay
        // elements; it is made once and reused by all later reads.
        if(cache_vtStepPerDay == null) {
            cache_vtStepPerDay = new ArrayList();
            StepPerDay day = new StepPerDay();
            cache_vtStepPerDay.add(day);
        }

        this.vtStepPerDay = (ArrayList)stream.read(cache_vtStepPerDay, 1, false);
    }

    public void display(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.iRetCode, "iRetCode");
        displayer.display(this.vtStepPerDay, "vtStepPerDay");
    }

    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.iRetCode, true);
        displayer.displaySimple(this.vtStepPerDay, false);
    }

    static ArrayList<StepPerDay> cache_vtStepPerDay;
    static int cache_iRetCode ;
}
