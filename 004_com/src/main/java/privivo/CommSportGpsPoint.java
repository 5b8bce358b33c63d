/*
 * Holds one location point as a Jce struct: an int altitude at tag 0, and latitude and longitude
 * kept as strings at tags 1 and 2. CommSportGps stores a list of these, and its readFrom uses a
 * default-constructed point as the list's element template. Coordinates stay as text throughout,
 * and no numeric parsing happens here.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CommSportGpsPoint extends JceStruct implements Cloneable
{
    public int altitude;
    public String latitude;
    public String longitude;
    
    
    public String className()
    {
        return "privivo.CommSportGpsPoint";
    }
    
    
    public String fullClassName()
    {
        return "privivo.CommSportGpsPoint";
    }
    
    
    /**
     * Strings default to empty rather than null, so a fresh point writes all three tags.
     */
    public CommSportGpsPoint()
    {
        altitude = 0;
        latitude = "";
        longitude = "";
    }
    
    
    /**
     * Null strings are accepted, and writeTo then leaves out their tags.
     */
    public CommSportGpsPoint(int altitude, String latitude, String longitude)
    {
        this.altitude = 0;
        this.latitude = "";
        this.longitude = "";
        this.altitude = altitude;
        this.latitude = latitude;
        this.longitude = longitude;
    }
    
    
    public int getAltitude()
    {
        return altitude;
    }
    
    
    public void setAltitude(int altitude)
    {
        this.altitude = altitude;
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
     * Compares altitude, latitude and longitude in turn. Coordinates compare as text, so equal
     * numbers written differently count as different; a null argument returns false.
     */
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        CommSportGpsPoint t = (CommSportGpsPoint) o;
        return JceUtil.equals(altitude, t.altitude) && JceUtil.equals(latitude, t.latitude) && JceUtil.equals(longitude, t.longitude);
    }
    
    
    public int hashCode()
    {
        // No key fields are defined for this struct, so hashing is unsupported
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // Prints the stack trace and returns 0 on every call, so all points hash alike.
        return 0;
    }
    
    
    /**
     * The copy is independent in practice, because the int is copied and the two references point
     * to immutable Strings.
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
    
    
    /**
     * Altitude is always written; each coordinate is written only when non-null.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(altitude, 0);
        if (null != latitude)
        {
            _os.write(latitude, 1);
        }
        if (null != longitude)
        {
            _os.write(longitude, 2);
        }
    }
    
    
    public void readFrom(JceInputStream _is)
    {
        // Altitude keeps its current value if tag 0 is absent. The two strings are replaced by
        // whatever readString returns for their tags.
        altitude = _is.read(altitude, 0, false);
        latitude = _is.readString(1, false);
        longitude = _is.readString(2, false);
    }
    
    
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(altitude, "altitude");
        _ds.display(latitude, "latitude");
        _ds.display(longitude, "longitude");
    }
    
    
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(altitude, true);
        _ds.displaySimple(latitude, true);
        _ds.displaySimple(longitude, false);
    }
}
