/*
 * Asks for a device password as a JCE struct that pairs the caller's login data, a
 * TRom.RomAccountReq under tag 0, with a device-type code under tag 1. readFrom decodes the nested
 * struct through a static template object that it builds on first use. writeTo omits the login
 * data when it is null. The default instance has no login data and takes its device type from
 * DEVICE_TYPE.ETYPE_WATCH_BOHAI.
 */
package TRom.paceunifyaccount;

import TRom.pacesportstep.DEVICE_TYPE;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetDevicePwdReq extends JceStruct implements Cloneable
{
    static int cache_eType;
    /**
     * Shared by every instance. readFrom creates it once on first use and hands it to the stream
     * as the template for decoding tag 0.
     */
    static TRom.RomAccountReq cache_stLoginInfo;

    // 登录信息
    public TRom.RomAccountReq stLoginInfo;
    // 设备类型
    public int eType;
    
    public String className()
    {
        return "paceunifyaccount.GetDevicePwdReq";
    }

    public String fullClassName()
    {
        return "paceunifyaccount.GetDevicePwdReq";
    }

    public GetDevicePwdReq()
    {
    	stLoginInfo = null;
        eType = DEVICE_TYPE.ETYPE_WATCH_BOHAI.value();
    }

    /**
     * The login object is stored by reference, not copied.
     */
    public GetDevicePwdReq(TRom.RomAccountReq stLoginInfo, int eType)
    {
    	this.stLoginInfo = stLoginInfo;
        this.eType = eType;
    }

    public TRom.RomAccountReq getStLoginInfo()
    {
        return stLoginInfo;
    }

    public void setStLoginInfo(TRom.RomAccountReq stLoginInfo)
    {
        this.stLoginInfo = stLoginInfo;
    }

    public int getEType()
    {
        return eType;
    }

    public void setEType(int eType)
    {
        this.eType = eType;
    }

    /**
     * A null argument passes the cast and returns false. The nested login data is compared through
     * JceUtil.equals, and the device type must match as well.
     */
    public boolean equals(Object obj)
    {
    	GetDevicePwdReq rhs = (GetDevicePwdReq)obj;
    	
        if(obj != null && 
        	JceUtil.equals(stLoginInfo, rhs.stLoginInfo) && 
        	JceUtil.equals(eType, rhs.eType))
        {
        	return true;
        }
        
        return false;
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception _e)
        {
            _e.printStackTrace();
        }
        return 0;
    }

    /**
     * Object.clone is shallow, so the clone shares the same stLoginInfo object with the original.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        if(stLoginInfo != null)
        {
            _os.write(stLoginInfo, 0);
        }

        // eType is always written, so even a default instance with null login data produces tag 1.
        _os.write(eType, 1);
    }

    public void readFrom(JceInputStream _is)
    {
        if(cache_stLoginInfo == null)
        {
            cache_stLoginInfo = new TRom.RomAccountReq();
        }
        stLoginInfo = (TRom.RomAccountReq)_is.read(cache_stLoginInfo, 0, false);
        eType = _is.read(eType, 1, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(stLoginInfo, "stLoginInfo");
        _ds.display(eType, "eType");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
    	JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(stLoginInfo, true);
        _ds.displaySimple(eType, false);
    }

}
