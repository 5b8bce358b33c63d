/*
 * Wraps a list of CommSportGpsPoint values as a Jce struct with a single field at tag 1. writeTo
 * emits the list only when it is non-null. readFrom decodes it through a shared static list that
 * holds one sample point as its element-type template.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CommSportGps extends JceStruct implements Cloneable
{
    /**
     * Created on the first readFrom and shared by all instances. It must keep its one sample
     * point, because that point is what identifies the element type.
     */
    static ArrayList<CommSportGpsPoint> cache_point_list;
    public ArrayList<CommSportGpsPoint> point_list;
    
    
    public String className()
    {
        return "privivo.CommSportGps";
    }
    
    
    public String fullClassName()
    {
        return "privivo.CommSportGps";
    }
    
    
    /**
     * A fresh instance has no list, so writeTo emits nothing for it.
     */
    public CommSportGps()
    {
        point_list = null;
    }
    
    
    public CommSportGps(ArrayList<CommSportGpsPoint> point_list)
    {
        this.point_list = null;
        this.point_list = point_list;
    }
    
    
    public ArrayList<CommSportGpsPoint> getPoint_list()
    {
        return point_list;
    }
    
    
    public void setPoint_list(ArrayList<CommSportGpsPoint> point_list)
    {
        this.point_list = point_list;
    }
    
    
    /**
     * Compares only point_list, through JceUtil.equals; a null argument returns false.
     */
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        CommSportGps t = (CommSportGps) o;
        return JceUtil.equals(point_list, t.point_list);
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
        return 0;
    }
    
    
    /**
     * Shallow copy: the copy shares the same point_list object, so points added through one are
     * seen through the other.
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
        // The sole field uses tag 1, not 0, and a null list means writeTo writes nothing at all.
        if (null != point_list)
        {
            _os.write(point_list, 1);
        }
    }
    
    
    public void readFrom(JceInputStream _is)
    {
        if (null == cache_point_list)
        {
            // A sample element tells the reader which element type the list holds
            cache_point_list = new ArrayList<>();
            CommSportGpsPoint samplePoint = new CommSportGpsPoint();
            cache_point_list.add(samplePoint);
        }
        // The result replaces point_list whether or not tag 1 was present in the stream.
        point_list = (ArrayList) _is.read(cache_point_list, 1, false);
    }
    
    
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(point_list, "point_list");
    }
    
    
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(point_list, false);
    }
}
