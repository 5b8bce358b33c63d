/*
 * Response holding a status int, a string named sMd5 and a list of OperationMsgInfo, mapped to JCE
 * tags 0, 1 and 2. writeTo always writes iRet but skips a null string or list. readFrom reads the
 * three tags back, passing the static cache_vMsgList, which the static block fills with one
 * element, as the list prototype. equals compares all three fields in order; hashCode is constant.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetOperationMsgRsp
        extends JceStruct
        implements Cloneable
{

    public GetOperationMsgRsp()
    {
        iRet = 0;
        sMd5 = "";
        vMsgList = null;
    }

    public GetOperationMsgRsp(int ret, String md5, ArrayList<OperationMsgInfo> msgList)
    {
        iRet = 0;
        sMd5 = "";
        vMsgList = null;
        iRet = ret;
        sMd5 = md5;
        // The list is stored by reference, so later changes the caller makes to it show up in this
        // object and in what writeTo serializes.
        vMsgList = msgList;
    }

    public String className()
    {
        return "TRom.GetOperationMsgRsp";
    }

    public String fullClassName()
    {
        return "TRom.GetOperationMsgRsp";
    }

    public int getIRet()
    {
        return iRet;
    }

    public void setIRet(int ret)
    {
        iRet = ret;
    }

    public String getSMd5()
    {
        return sMd5;
    }

    public void setSMd5(String md5)
    {
        sMd5 = md5;
    }

    public ArrayList<OperationMsgInfo> getVMsgList()
    {
        return vMsgList;
    }

    public void setVMsgList(ArrayList<OperationMsgInfo> msgList)
    {
        vMsgList = msgList;
    }

    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        } else
        {
            GetOperationMsgRsp other = (GetOperationMsgRsp)o;
            return JceUtil.equals(iRet, other.iRet) && JceUtil.equals(sMd5, other.sMd5) && JceUtil.equals(vMsgList, other.vMsgList);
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
        // An int has no null state, so tag 0 is always emitted, even when iRet is 0.
        outputStream.write(iRet, 0);
        if (sMd5 != null)
        {
            outputStream.write(sMd5, 1);
        }
        if (vMsgList != null)
        {
            outputStream.write(vMsgList, 2);
        }
    }

    public void readFrom(JceInputStream inputStream)
    {
        // The current iRet is passed in as the value to keep when tag 0 is absent; after the
        // default constructor that is 0.
        iRet = inputStream.read(iRet, 0, false);
        sMd5 = inputStream.readString(1, false);
        // The raw ArrayList cast is unchecked, so the element type of the result is settled only
        // by the prototype list handed to the reader.
        vMsgList = (ArrayList)inputStream.read(cache_vMsgList, 2, false);
    }

    public void display(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(iRet, "iRet");
        displayer.display(sMd5, "sMd5");
        displayer.display(vMsgList, "vMsgList");
    }

    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(iRet, true);
        displayer.displaySimple(sMd5, true);
        // Only the last field gets false as its flag.
        displayer.displaySimple(vMsgList, false);
    }

    /**
     * Shared by all instances; the static block below gives it its single element when the class
     * loads, before any readFrom can run.
     */
    static ArrayList<OperationMsgInfo> cache_vMsgList = new ArrayList<>();
    public int iRet;
    public String sMd5;
    public ArrayList<OperationMsgInfo> vMsgList;

    // Prototype element telling the reader which type the list holds
    static
    {
        OperationMsgInfo info = new OperationMsgInfo();
        cache_vMsgList.add(info);
    }

}
