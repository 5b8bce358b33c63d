/*
 * Batch response carrying a status int, an int response type and a raw byte array, as JCE tags 0,
 * 1 and 2. Both ints are always written; the byte array is written only when non-null. readFrom
 * reads the ints with their current values as fallbacks. It reads the bytes with a lazily created
 * static array, whose type selects the byte-array read. equals compares all three fields through
 * JceUtil; hashCode is constant.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetPkgInfoBatchRsp
        extends JceStruct
        implements Cloneable
{

    public GetPkgInfoBatchRsp()
    {
        iRet = 0;
        eRspType = 0;
        vData = null;
    }

    public GetPkgInfoBatchRsp(int ret, int rspType, byte data[])
    {
        iRet = 0;
        eRspType = 0;
        vData = null;
        iRet = ret;
        eRspType = rspType;
        // The array is kept by reference, not copied, so later writes to it by the caller change
        // this object's content.
        vData = data;
    }

    public String className()
    {
        return "TRom.GetPkgInfoBatchRsp";
    }

    public String fullClassName()
    {
        return "TRom.GetPkgInfoBatchRsp";
    }

    public int getIRet()
    {
        return iRet;
    }

    public void setIRet(int ret)
    {
        iRet = ret;
    }

    public int getERspType()
    {
        return eRspType;
    }

    public void setERspType(int rspType)
    {
        eRspType = rspType;
    }

    public byte[] getVData()
    {
        return vData;
    }

    public void setVData(byte data[])
    {
        vData = data;
    }

    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        } else
        {
            GetPkgInfoBatchRsp other = (GetPkgInfoBatchRsp)o;
            // All three fields must match; the byte array comparison is handed to JceUtil along
            // with the two ints.
            return JceUtil.equals(iRet, other.iRet) && JceUtil.equals(eRspType, other.eRspType) && JceUtil.equals(vData, other.vData);
        }
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception exception)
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
        catch (CloneNotSupportedException e)
        {
            assert false;
        }
        return obj;
    }

    public void writeTo(JceOutputStream outputStream)
    {
        outputStream.write(iRet, 0);
        // Both ints are primitives, so tags 0 and 1 appear in the output every time, even when
        // their values are zero.
        outputStream.write(eRspType, 1);
        if (vData != null)
        {
            outputStream.write(vData, 2);
        }
    }

    public void readFrom(JceInputStream inputStream)
    {
        // Current field values serve as the fallbacks when a tag is missing; after the default
        // constructor both are 0.
        iRet = inputStream.read(iRet, 0, false);
        eRspType = inputStream.read(eRspType, 1, false);
        if (cache_vData == null)
        {
            // Created once on the first read and then shared by every instance through the static
            // field.
            cache_vData = (new byte[] {
                0
            });
        }
        // Passing a byte array selects the byte-array read, whose result replaces vData as a
        // whole.
        vData = inputStream.read(cache_vData, 2, false);
    }

    public void display(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(iRet, "iRet");
        displayer.display(eRspType, "eRspType");
        displayer.display(vData, "vData");
    }

    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(iRet, true);
        displayer.displaySimple(eRspType, true);
        // Only vData, the last field, is passed false.
        displayer.displaySimple(vData, false);
    }

    static int cache_eRspType;
    static byte cache_vData[];
    public int iRet;
    public int eRspType;
    public byte vData[];

}
