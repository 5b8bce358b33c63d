/*
 * Carries a request to unbind a device with an SMS code, packed as a Jce struct: base info,
 * account info, the device being unbound and the code itself. writeTo emits the fields under tags
 * 0 to 3, and readFrom decodes the same tags in the same order. For each nested field, readFrom
 * uses a static prototype object to tell the stream which struct type to build. A null field is
 * not written, so the receiver sees it as absent.
 */
package TRom.pacesportstep;

import TRom.RomAccountInfo;
import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UnbindDeviceBySMSCodeReq extends JceStruct
        implements Cloneable
{

    public UnbindDeviceBySMSCodeReq()
    {
        stRomBaseInfo = null;
        stRomAccountInfo = null;
        deviceInfo = null;
        sCode = "";
    }

    /**
     * Defaults are set first and then replaced by the arguments. A null argument stays null and is
     * later omitted by writeTo.
     */
    public UnbindDeviceBySMSCodeReq(RomBaseInfo rombaseinfo, RomAccountInfo romaccountinfo, BindDeviceInfo binddeviceinfo, String code)
    {
        stRomBaseInfo = null;
        stRomAccountInfo = null;
        deviceInfo = null;
        sCode = "";
        stRomBaseInfo = rombaseinfo;
        stRomAccountInfo = romaccountinfo;
        deviceInfo = binddeviceinfo;
        sCode = code;
    }

    public String className()
    {
        return "TRom.pacesportstep.UnbindDeviceBySMSCodeReq";
    }

    public String fullClassName()
    {
        return "TRom.pacesportstep.UnbindDeviceBySMSCodeReq";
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

    public BindDeviceInfo getDeviceInfo()
    {
        return deviceInfo;
    }

    public void setDeviceInfo(BindDeviceInfo binddeviceinfo)
    {
        deviceInfo = binddeviceinfo;
    }

    public String getSCode()
    {
        return sCode;
    }

    public void setSCode(String code)
    {
        sCode = code;
    }

    /**
     * Compares all four fields through JceUtil.equals; a null argument gives false.
     */
    public boolean equals(Object obj)
    {
        if(obj != null)
        {
            UnbindDeviceBySMSCodeReq unbinddevicebysmscodereq = (UnbindDeviceBySMSCodeReq)obj;
            return JceUtil.equals(stRomBaseInfo, unbinddevicebysmscodereq.stRomBaseInfo) && JceUtil.equals(stRomAccountInfo, unbinddevicebysmscodereq.stRomAccountInfo) && JceUtil.equals(deviceInfo, unbinddevicebysmscodereq.deviceInfo) && JceUtil.equals(sCode, unbinddevicebysmscodereq.sCode);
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
        // Each object field is written only when it is non-null. With sCode null, for example, the
        // stream carries tags 0, 1 and 2 and nothing under tag 3.
        if(stRomBaseInfo != null)
            jceoutputstream.write(stRomBaseInfo, 0);
        if(stRomAccountInfo != null)
            jceoutputstream.write(stRomAccountInfo, 1);
        if(deviceInfo != null)
            jceoutputstream.write(deviceInfo, 2);
        if(sCode != null)
            jceoutputstream.write(sCode, 3);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // The prototype is created once, on the first read, and shared by every instance
        // afterwards. The stream decodes tag 0 into a RomBaseInfo modelled on it. Because the
        // field is read as optional, a missing tag does not raise an error.
        if(cache_stRomBaseInfo == null)
            cache_stRomBaseInfo = new RomBaseInfo();
        stRomBaseInfo = (RomBaseInfo)jceinputstream.read(cache_stRomBaseInfo, 0, false);
        if(cache_stRomAccountInfo == null)
            cache_stRomAccountInfo = new RomAccountInfo();
        stRomAccountInfo = (RomAccountInfo)jceinputstream.read(cache_stRomAccountInfo, 1, false);
        if(cache_deviceInfo == null)
            cache_deviceInfo = new BindDeviceInfo();
        deviceInfo = (BindDeviceInfo)jceinputstream.read(cache_deviceInfo, 2, false);
        // The code is read as a plain string under tag 3, so no prototype is needed.
        sCode = jceinputstream.readString(3, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(stRomBaseInfo, "stRomBaseInfo");
        jcedisplayer.display(stRomAccountInfo, "stRomAccountInfo");
        jcedisplayer.display(deviceInfo, "deviceInfo");
        jcedisplayer.display(sCode, "sCode");
    }

    /**
     * The separator flag is true for every field except sCode, which is printed last.
     */
    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(stRomBaseInfo, true);
        jcedisplayer.displaySimple(stRomAccountInfo, true);
        jcedisplayer.displaySimple(deviceInfo, true);
        jcedisplayer.displaySimple(sCode, false);
    }

    /**
     * Static prototypes used only by readFrom as type templates; they are never written or
     * compared.
     */
    static RomBaseInfo cache_stRomBaseInfo;
    static RomAccountInfo cache_stRomAccountInfo;
    static BindDeviceInfo cache_deviceInfo;
    public RomBaseInfo stRomBaseInfo;
    public RomAccountInfo stRomAccountInfo;
    public BindDeviceInfo deviceInfo;
    public String sCode;
}
