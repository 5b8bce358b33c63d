/*
 * Represents one sampled point of a route. It holds position as float latitude, longitude and
 * altitude, plus heart rate, speed, a long timestamp, a pause flag, and latitude and longitude
 * again as strings. Its nine fields map to Jce tags 0 to 8 in declaration order. writeTo emits
 * them and readFrom consumes them under the same tags, so the two lists must change together.
 * equals, display and displaySimple cover the same nine fields in that order. The float and string
 * form of each coordinate are stored and compared independently, and no code keeps them in
 * agreement.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 路线点数据结构
 */
public final class RunWayPoint extends JceStruct implements Cloneable
{
    /**
     * 纬度
     */
    public float fLatitude = 0;
    /**
     * 经度
     */
    public float fLongitude = 0;
    /**
     * 海拔
     */
    public float fAltitude = 0;
    /**
     * 心率
     */
    public int iHeartRate = 0;
    /**
     * 时速
     */
    public float fSpeed = 0;
    /**
     * 时间戳
     */
    public long lTime = 0;
    /**
     * 是否暂停
     */
    public boolean isPause = true;
    /**
     * 纬度字符串
     */
    public String latitude = "";
    /**
     * 经度字符串
     */
    public String longitude = "";

    public String className()
    {
        return "TRom.RunWayPoint";
    }

    public String fullClassName()
    {
        return "TRom.RunWayPoint";
    }

    public RunWayPoint()
    {
    }

    /**
     * Assigns all nine values exactly as passed. The float and string coordinates are separate
     * arguments, so fLatitude 22.5f can arrive alongside a latitude string holding some other
     * value.
     */
    public RunWayPoint(float fLatitude, float fLongitude, float fAltitude, int iHeartRate, float fSpeed, long lTime, boolean isPause, String latitude, String longitude)
    {
        this.fLatitude = fLatitude;
        this.fLongitude = fLongitude;
        this.fAltitude = fAltitude;
        this.iHeartRate = iHeartRate;
        this.fSpeed = fSpeed;
        this.lTime = lTime;
        this.isPause = isPause;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public float getFLatitude()
    {
        return fLatitude;
    }

    public void setFLatitude(float fLatitude)
    {
        this.fLatitude = fLatitude;
    }

    public float getFLongitude()
    {
        return fLongitude;
    }

    public void setFLongitude(float fLongitude)
    {
        this.fLongitude = fLongitude;
    }

    public float getFAltitude()
    {
        return fAltitude;
    }

    public void setFAltitude(float fAltitude)
    {
        this.fAltitude = fAltitude;
    }

    public int getIHeartRate()
    {
        return iHeartRate;
    }

    public void setIHeartRate(int iHeartRate)
    {
        this.iHeartRate = iHeartRate;
    }

    public float getFSpeed()
    {
        return fSpeed;
    }

    public void setFSpeed(float fSpeed)
    {
        this.fSpeed = fSpeed;
    }

    public long getLTime()
    {
        return lTime;
    }

    public void setLTime(long lTime)
    {
        this.lTime = lTime;
    }

    public boolean getIsPause()
    {
        return isPause;
    }

    public void setIsPause(boolean isPause)
    {
        this.isPause = isPause;
    }

    public String getLatitude()
    {
        return latitude;
    }

    public void setLatitude(String latitude)
    {
        this.latitude = latitude;
    }

    public String getLongitude()
    {
        return longitude;
    }

    public void setLongitude(String longitude)
    {
        this.longitude = longitude;
    }

    /**
     * Equality needs all nine fields to match, including both coordinate forms and lTime, so two
     * points differing only in timestamp are unequal. A null argument returns false, and any other
     * argument is cast to RunWayPoint.
     */
    public boolean equals(Object o)
    {
        if (o == null) {
            return false;
        }
        RunWayPoint t = (RunWayPoint) o;
        return (JceUtil.equals(fLatitude, t.fLatitude))
            && (JceUtil.equals(fLongitude, t.fLongitude))
            && (JceUtil.equals(fAltitude, t.fAltitude))
            && (JceUtil.equals(iHeartRate, t.iHeartRate))
            && (JceUtil.equals(fSpeed, t.fSpeed))
            && (JceUtil.equals(lTime, t.lTime))
            && (JceUtil.equals(isPause, t.isPause))
            && (JceUtil.equals(latitude, t.latitude))
            && (JceUtil.equals(longitude, t.longitude));
        }

    /**
     * Returns the constant 0 for every point, after printing the stack trace of an exception
     * raised and caught inside the method.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Object.clone makes a field-for-field copy, so the two String fields are shared with the
     * original. Strings cannot change in place, so neither copy can alter the other's coordinate
     * strings.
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
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        // The seven primitive fields at tags 0 to 6 are written unconditionally, so only the two
        // strings at tags 7 and 8 can be absent from the output.
        _os.write(this.fLatitude, 0);
        _os.write(this.fLongitude, 1);
        _os.write(this.fAltitude, 2);
        _os.write(this.iHeartRate, 3);
        _os.write(this.fSpeed, 4);
        _os.write(this.lTime, 5);
        _os.write(this.isPause, 6);
        // A null latitude or longitude string is skipped instead of written. The stream then has
        // no tag 7 or tag 8, respectively.
        if (null != this.latitude) {
            _os.write(this.latitude, 7);
        }
        if (null != this.longitude) {
            _os.write(this.longitude, 8);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        // Reads tags in the same 0 to 8 order that writeTo uses, each with the required flag
        // false. Each primitive read passes its field's current value along with the tag, so
        // isPause goes in as true on a fresh instance.
        this.fLatitude = _is.read(this.fLatitude, 0, false);
        this.fLongitude = _is.read(this.fLongitude, 1, false);
        this.fAltitude = _is.read(this.fAltitude, 2, false);
        this.iHeartRate = _is.read(this.iHeartRate, 3, false);
        this.fSpeed = _is.read(this.fSpeed, 4, false);
        this.lTime = _is.read(this.lTime, 5, false);
        this.isPause = _is.read(this.isPause, 6, false);
        // The two strings are read with readString, unlike the value-passing read used for the
        // primitives above.
        this.latitude = _is.readString(7, false);
        this.longitude = _is.readString(8, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.fLatitude, "fLatitude");
        _ds.display(this.fLongitude, "fLongitude");
        _ds.display(this.fAltitude, "fAltitude");
        _ds.display(this.iHeartRate, "iHeartRate");
        _ds.display(this.fSpeed, "fSpeed");
        _ds.display(this.lTime, "lTime");
        _ds.display(this.isPause, "isPause");
        _ds.display(this.latitude, "latitude");
        _ds.display(this.longitude, "longitude");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.fLatitude, true);
        _ds.displaySimple(this.fLongitude, true);
        _ds.displaySimple(this.fAltitude, true);
        _ds.displaySimple(this.iHeartRate, true);
        _ds.displaySimple(this.fSpeed, true);
        _ds.displaySimple(this.lTime, true);
        _ds.displaySimple(this.isPause, true);
        _ds.displaySimple(this.latitude, true);
        // longitude is the last field, so it alone receives false. Every earlier field receives
        // true.
        _ds.displaySimple(this.longitude, false);
    }

}
