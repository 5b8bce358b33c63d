/*
 * Holds three weather text fields as a JCE struct for the wire: a minute-level precipitation
 * description, an hourly precipitation description and an expected temperature string. writeTo
 * puts each non-null string under tags 0, 1 and 2, and readFrom reads the same tags back in that
 * order. The two methods must keep identical tag numbers, or peers will not decode each other's
 * data. The display methods render the same three fields for logs.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 实况天气数据
 */
public final class RealtimeInfo extends JceStruct implements Cloneable
{
    /**
     * 分钟级降水文字描述
     */
    public String sMinutelyDesc = "";

    /**
     * 逐小时的降水文字描述
     */
    public String sHourlyDesc = "";

    /**
     * 预计温度，单位摄氏度，如-5~2℃
     */
    public String sTemperature = "";

    public RealtimeInfo()
    {
    }

    /**
     * The arguments are stored as given, so passing null leaves a field null, and writeTo then
     * skips that tag instead of writing an empty string.
     */
    public RealtimeInfo(String sMinutelyDesc,
            String sHourlyDesc,
            String sTemperature)
    {
        this.sMinutelyDesc = sMinutelyDesc;
        this.sHourlyDesc = sHourlyDesc;
        this.sTemperature = sTemperature;
    }

    /**
     * This method returns the nominal value of 分钟级降水文字描述.
     * 
     * @return 分钟级降水文字描述
     */
    public String getSMinutelyDesc()
    {
        return sMinutelyDesc;
    }

    /**
     * This method sets the value to the member attribute 分钟级降水文字描述 .
     *
     * 
     * @param sMinutelyDesc 分钟级降水文字描述
     */
    public void setSMinutelyDesc(String sMinutelyDesc)
    {
        this.sMinutelyDesc = sMinutelyDesc;
    }

    /**
     * This method returns the nominal value of 逐小时的降水文字描述.
     * 
     * @return 逐小时的降水文字描述
     */
    public String getSHourlyDesc()
    {
        return sHourlyDesc;
    }

    /**
     * This method sets the value to the member attribute 逐小时的降水文字描述 .
     *
     * 
     * @param sHourlyDesc 逐小时的降水文字描述
     */
    public void setSHourlyDesc(String sHourlyDesc)
    {
        this.sHourlyDesc = sHourlyDesc;
    }

    /**
     * This method returns the nominal value of 预计温度，单位摄氏度，如-5~2℃.
     * 
     * @return 预计温度，单位摄氏度，如-5~2℃
     */
    public String getSTemperature()
    {
        return sTemperature;
    }

    /**
     * This method sets the value to the member attribute 预计温度，单位摄氏度，如-5~2℃ .
     *
     * 
     * @param sTemperature 预计温度，单位摄氏度，如-5~2℃
     */
    public void setSTemperature(String sTemperature)
    {
        this.sTemperature = sTemperature;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        RealtimeInfo t = (RealtimeInfo) o;
        // Compares the three strings through JceUtil.equals in tag order; a mismatch in an earlier
        // field short-circuits the later ones.
        return (
                JceUtil.equals(this.sMinutelyDesc, t.sMinutelyDesc)) 
                && (JceUtil.equals(this.sHourlyDesc, t.sHourlyDesc)) 
                && (JceUtil.equals(this.sTemperature, t.sTemperature));
    }

    @Override
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }
    
    /**
     * Object.clone copies the three field references, and since strings are immutable and the
     * setters only reassign, the copy and the source change independently.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        } 
        catch (CloneNotSupportedException ex)
        {
            // Unreachable while the class implements Cloneable; with assertions off, clone would
            // return null from here.
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // A null field is left out of the stream entirely, so the reader sees that tag as absent
        // rather than as an empty string.
        if (null != this.sMinutelyDesc) 
        {
            _os.write(this.sMinutelyDesc, 0);
        }
        
        if (null != this.sHourlyDesc) 
        {
            _os.write(this.sHourlyDesc, 1);
        }
        
        if (null != this.sTemperature) 
        {
            _os.write(this.sTemperature, 2);
        }
        
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Each read passes false for required, so a stream lacking one of these tags does not fail
        // on it; the tags must stay 0, 1 and 2 to match writeTo.
        this.sMinutelyDesc = _is.readString(0, false);
        this.sHourlyDesc = _is.readString(1, false);
        this.sTemperature = _is.readString(2, false);
    }

    public String className()
    {
        // Must equal the package-qualified class name, and fullClassName returns the same literal,
        // so both change together with the class.
        return "TRom.RealtimeInfo";
    }

    public String fullClassName()
    {
        return "TRom.RealtimeInfo";
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sMinutelyDesc, "sMinutelyDesc");
        _ds.display(this.sHourlyDesc, "sHourlyDesc");
        _ds.display(this.sTemperature, "sTemperature");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.sMinutelyDesc, true);
        _ds.displaySimple(this.sHourlyDesc, true);
        // The flag is true for every field except the last, which passes false; a field appended
        // after sTemperature would need to take over that false.
        _ds.displaySimple(this.sTemperature, false);
    }

}
