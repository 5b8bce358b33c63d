/*
 * Summarizes one recorded run track without its points. It holds an id, start time, distance,
 * duration, deleted flag, medal count, indoor marker, calories, country, device type, device name,
 * step count and device subtype. The thirteen fields carry Jce tags 0 to 12 in declaration order,
 * and writeTo and readFrom must keep the same field-to-tag pairing. device_name at tag 10 sits
 * between int and long fields, so inserting a field in the middle means renumbering both methods.
 * Only the two strings, sTrackId and device_name, may be left out when serializing. equals,
 * display and displaySimple traverse the same thirteen fields in the same order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * run轨迹摘要数据结构
 */
public final class SimpleRunTrack extends JceStruct implements Cloneable
{
    /**
     * 轨迹id
     */
    public String sTrackId = "";
    /**
     * 开始时间
     */
    public long lStartTime = 0;
    /**
     * 跑步的距离
     */
    public float fDistance = 0;
    /**
     * 跑步时长
     */
    public long lDuration = 0;
    /**
     * 轨迹是否已删除
     */
    public boolean isDeleted = false;
    /**
     * 获得奖章的数量
     */
    public int iMedalCount = 0;
    /**
     * 是否是室内轨迹
     */
    public int bIndoor = 0;
    /**
     * 卡路里消耗
     */
    public int iCalories = 0;
    /**
     * 国家
     */
    public int country = 0;
    /**
     * 设备类型
     */
    public int device_type = 0;
    /**
     * 设备名称
     */
    public String device_name = "";
    /**
     * 步数
     */
    public long step_num = 0;
    /**
     * 设备子类型
     */
    public int device_subtype = 0;

    public String className()
    {
        return "TRom.SimpleRunTrack";
    }

    public String fullClassName()
    {
        return "TRom.SimpleRunTrack";
    }

    public SimpleRunTrack()
    {
    }

    /**
     * Takes all thirteen fields by position. bIndoor, iCalories, country and device_type are
     * adjacent int parameters, so swapping arguments among them still compiles and silently stores
     * values in the wrong fields.
     */
    public SimpleRunTrack(String sTrackId, long lStartTime, float fDistance, long lDuration, boolean isDeleted, int iMedalCount, int bIndoor, int iCalories, int country, int device_type, String device_name, long step_num, int device_subtype)
    {
        this.sTrackId = sTrackId;
        this.lStartTime = lStartTime;
        this.fDistance = fDistance;
        this.lDuration = lDuration;
        this.isDeleted = isDeleted;
        this.iMedalCount = iMedalCount;
        this.bIndoor = bIndoor;
        this.iCalories = iCalories;
        this.country = country;
        this.device_type = device_type;
        this.device_name = device_name;
        this.step_num = step_num;
        this.device_subtype = device_subtype;
    }

    public String getSTrackId()
    {
        return sTrackId;
    }

    public void setSTrackId(String sTrackId)
    {
        this.sTrackId = sTrackId;
    }

    public long getLStartTime()
    {
        return lStartTime;
    }

    public void setLStartTime(long lStartTime)
    {
        this.lStartTime = lStartTime;
    }

    public float getFDistance()
    {
        return fDistance;
    }

    public void setFDistance(float fDistance)
    {
        this.fDistance = fDistance;
    }

    public long getLDuration()
    {
        return lDuration;
    }

    public void setLDuration(long lDuration)
    {
        this.lDuration = lDuration;
    }

    public boolean getIsDeleted()
    {
        return isDeleted;
    }

    public void setIsDeleted(boolean isDeleted)
    {
        this.isDeleted = isDeleted;
    }

    public int getIMedalCount()
    {
        return iMedalCount;
    }

    public void setIMedalCount(int iMedalCount)
    {
        this.iMedalCount = iMedalCount;
    }

    /**
     * bIndoor is an int, not a boolean. Any int value passes through this getter and setter,
     * through equals and through serialization unchanged; no conversion to true or false happens.
     */
    public int getBIndoor()
    {
        return bIndoor;
    }

    public void setBIndoor(int bIndoor)
    {
        this.bIndoor = bIndoor;
    }

    public int getICalories()
    {
        return iCalories;
    }

    public void setICalories(int iCalories)
    {
        this.iCalories = iCalories;
    }

    public int getCountry()
    {
        return country;
    }

    public void setCountry(int country)
    {
        this.country = country;
    }

    public int getDevice_type()
    {
        return device_type;
    }

    public void setDevice_type(int device_type)
    {
        this.device_type = device_type;
    }

    public String getDevice_name()
    {
        return device_name;
    }

    public void setDevice_name(String device_name)
    {
        this.device_name = device_name;
    }

    public long getStep_num()
    {
        return step_num;
    }

    public void setStep_num(long step_num)
    {
        this.step_num = step_num;
    }

    public int getDevice_subtype()
    {
        return device_subtype;
    }

    public void setDevice_subtype(int device_subtype)
    {
        this.device_subtype = device_subtype;
    }

    /**
     * Requires every one of the thirteen fields to match. isDeleted counts too, so a track and the
     * same track marked deleted compare unequal. A null argument yields false, and other arguments
     * are cast to SimpleRunTrack.
     */
    public boolean equals(Object o)
    {
        if (o == null) {
            return false;
        }
        SimpleRunTrack t = (SimpleRunTrack) o;
        return (JceUtil.equals(sTrackId, t.sTrackId))
            && (JceUtil.equals(lStartTime, t.lStartTime))
            && (JceUtil.equals(fDistance, t.fDistance))
            && (JceUtil.equals(lDuration, t.lDuration))
            && (JceUtil.equals(isDeleted, t.isDeleted))
            && (JceUtil.equals(iMedalCount, t.iMedalCount))
            && (JceUtil.equals(bIndoor, t.bIndoor))
            && (JceUtil.equals(iCalories, t.iCalories))
            && (JceUtil.equals(country, t.country))
            && (JceUtil.equals(device_type, t.device_type))
            && (JceUtil.equals(device_name, t.device_name))
            && (JceUtil.equals(step_num, t.step_num))
            && (JceUtil.equals(device_subtype, t.device_subtype));
        }

    /**
     * Returns the constant 0, after printing a stack trace from an exception it throws and catches
     * itself. Every track therefore hashes alike.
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
     * Makes a shallow field copy via Object.clone, so sTrackId and device_name are shared string
     * references between the copy and the original.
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
        // A null sTrackId omits tag 0 from the output. The primitive fields that follow are
        // written regardless.
        if (null != this.sTrackId) {
            _os.write(this.sTrackId, 0);
        }
        _os.write(this.lStartTime, 1);
        _os.write(this.fDistance, 2);
        _os.write(this.lDuration, 3);
        _os.write(this.isDeleted, 4);
        _os.write(this.iMedalCount, 5);
        // bIndoor is written through the int overload at tag 6, the same overload used by
        // iCalories, country and device_type.
        _os.write(this.bIndoor, 6);
        _os.write(this.iCalories, 7);
        _os.write(this.country, 8);
        _os.write(this.device_type, 9);
        // device_name is the second nullable field. When it is null, tag 10 is skipped while tags
        // 11 and 12 are still written.
        if (null != this.device_name) {
            _os.write(this.device_name, 10);
        }
        // step_num is a long, so its write uses the long overload at tag 11, as lStartTime and
        // lDuration do at tags 1 and 3.
        _os.write(this.step_num, 11);
        _os.write(this.device_subtype, 12);
    }

    public void readFrom(JceInputStream _is)
    {
        // Reads tags 0 to 12 in the order writeTo wrote them, with every field marked not
        // required. Each primitive read passes the field's current value together with its tag.
        this.sTrackId = _is.readString(0, false);
        this.lStartTime = _is.read(this.lStartTime, 1, false);
        this.fDistance = _is.read(this.fDistance, 2, false);
        this.lDuration = _is.read(this.lDuration, 3, false);
        this.isDeleted = _is.read(this.isDeleted, 4, false);
        this.iMedalCount = _is.read(this.iMedalCount, 5, false);
        this.bIndoor = _is.read(this.bIndoor, 6, false);
        this.iCalories = _is.read(this.iCalories, 7, false);
        this.country = _is.read(this.country, 8, false);
        this.device_type = _is.read(this.device_type, 9, false);
        // device_name, like sTrackId at tag 0, is read with readString. The other fields go
        // through read with a typed value.
        this.device_name = _is.readString(10, false);
        this.step_num = _is.read(this.step_num, 11, false);
        this.device_subtype = _is.read(this.device_subtype, 12, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sTrackId, "sTrackId");
        _ds.display(this.lStartTime, "lStartTime");
        _ds.display(this.fDistance, "fDistance");
        _ds.display(this.lDuration, "lDuration");
        _ds.display(this.isDeleted, "isDeleted");
        _ds.display(this.iMedalCount, "iMedalCount");
        _ds.display(this.bIndoor, "bIndoor");
        _ds.display(this.iCalories, "iCalories");
        _ds.display(this.country, "country");
        _ds.display(this.device_type, "device_type");
        _ds.display(this.device_name, "device_name");
        _ds.display(this.step_num, "step_num");
        _ds.display(this.device_subtype, "device_subtype");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.sTrackId, true);
        _ds.displaySimple(this.lStartTime, true);
        _ds.displaySimple(this.fDistance, true);
        _ds.displaySimple(this.lDuration, true);
        _ds.displaySimple(this.isDeleted, true);
        _ds.displaySimple(this.iMedalCount, true);
        _ds.displaySimple(this.bIndoor, true);
        _ds.displaySimple(this.iCalories, true);
        _ds.displaySimple(this.country, true);
        _ds.displaySimple(this.device_type, true);
        _ds.displaySimple(this.device_name, true);
        _ds.displaySimple(this.step_num, true);
        // device_subtype is the final field and so is the only one given false. A new field added
        // after it must take over the false.
        _ds.displaySimple(this.device_subtype, false);
    }

}
