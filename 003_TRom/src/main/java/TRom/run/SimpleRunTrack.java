/*
 * Summarizes one recorded run as a JCE struct: track id, start time, distance, duration, deleted
 * flag, medal count, indoor flag, calories, a country code, a device type and a device name.
 * writeTo encodes the eleven fields under tags 0 to 10 in declaration order, and readFrom decodes
 * the same tags, so the two tag lists must stay aligned. The no-argument constructor sets the
 * zero, false and empty defaults that readFrom keeps when a primitive tag is absent. display and
 * displaySimple render the fields in that same order.
 */
package TRom.run;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SimpleRunTrack extends JceStruct implements Cloneable {
    public String sTrackId;
    public long lStartTime;
    public float fDistance;
    public long lDuration;
    /**
     * A track marked deleted is still encoded, compared and displayed like any other, because this
     * flag is carried as an ordinary tagged field (tag 4).
     */
    public boolean isDeleted;
    public int iMedalCount;
    public boolean bIndoor;
    public int iCalories;
    public int country;
    public int device_type;
    public String device_name;

    /**
     * Defaults are an empty id and device name, every number 0, and both flags false.
     */
    public SimpleRunTrack() {
        this.sTrackId = "";
        this.lStartTime = 0;
        this.fDistance = 0.0f;
        this.lDuration = 0;
        this.isDeleted = false;
        this.iMedalCount = 0;
        this.bIndoor = false;
        this.iCalories = 0;
        this.country = 0;
        this.device_type = 0;
        this.device_name = "";
    }

    /**
     * The arguments replace the defaults as given. A null sTrackId or device_name is kept, and
     * writeTo then skips it.
     */
    public SimpleRunTrack(String sTrackId, long lStartTime, float fDistance, long lDuration, boolean isDeleted, int iMedalCount, boolean bIndoor, int iCalories, int country, int device_type, String device_name) {
        this.sTrackId = "";
        this.lStartTime = 0;
        this.fDistance = 0.0f;
        this.lDuration = 0;
        this.isDeleted = false;
        this.iMedalCount = 0;
        this.bIndoor = false;
        this.iCalories = 0;
        this.country = 0;
        this.device_type = 0;
        this.device_name = "";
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
    }

    public String className() {
        return "TRom.run.SimpleRunTrack";
    }

    public String fullClassName() {
        return "TRom.run.SimpleRunTrack";
    }

    public String getSTrackId() {
        return this.sTrackId;
    }

    public void setSTrackId(String sTrackId) {
        this.sTrackId = sTrackId;
    }

    public long getLStartTime() {
        return this.lStartTime;
    }

    public void setLStartTime(long lStartTime) {
        this.lStartTime = lStartTime;
    }

    public float getFDistance() {
        return this.fDistance;
    }

    public void setFDistance(float fDistance) {
        this.fDistance = fDistance;
    }

    public long getLDuration() {
        return this.lDuration;
    }

    public void setLDuration(long lDuration) {
        this.lDuration = lDuration;
    }

    public boolean getIsDeleted() {
        return this.isDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public int getIMedalCount() {
        return this.iMedalCount;
    }

    public void setIMedalCount(int iMedalCount) {
        this.iMedalCount = iMedalCount;
    }

    public boolean getBIndoor() {
        return this.bIndoor;
    }

    public void setBIndoor(boolean bIndoor) {
        this.bIndoor = bIndoor;
    }

    public int getICalories() {
        return this.iCalories;
    }

    public void setICalories(int iCalories) {
        this.iCalories = iCalories;
    }

    public int getCountry() {
        return this.country;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public int getDevice_type() {
        return this.device_type;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public String getDevice_name() {
        return this.device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    /**
     * Equality is checked field by field over all eleven fields through JceUtil.equals, so two
     * summaries with the same sTrackId but different fDistance are not equal. A null argument
     * gives false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        SimpleRunTrack t = (SimpleRunTrack) o;
        if (JceUtil.equals(this.sTrackId, t.sTrackId) && JceUtil.equals(this.lStartTime, t.lStartTime) && JceUtil.equals(this.fDistance, t.fDistance) && JceUtil.equals(this.lDuration, t.lDuration) && JceUtil.equals(this.isDeleted, t.isDeleted) && JceUtil.equals(this.iMedalCount, t.iMedalCount) && JceUtil.equals(this.bIndoor, t.bIndoor) && JceUtil.equals(this.iCalories, t.iCalories) && JceUtil.equals(this.country, t.country) && JceUtil.equals(this.device_type, t.device_type) && JceUtil.equals(this.device_name, t.device_name)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Makes a shallow copy that shares the two string fields with the original. Since String is
     * immutable, reassigning a field on the copy does not affect the original.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    /**
     * Tags 0 and 10 carry the two strings and are written only when non-null; tags 1 to 9 are
     * always written.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.sTrackId != null) {
            _os.write(this.sTrackId, 0);
        }
        _os.write(this.lStartTime, 1);
        _os.write(this.fDistance, 2);
        _os.write(this.lDuration, 3);
        _os.write(this.isDeleted, 4);
        _os.write(this.iMedalCount, 5);
        _os.write(this.bIndoor, 6);
        _os.write(this.iCalories, 7);
        _os.write(this.country, 8);
        _os.write(this.device_type, 9);
        if (this.device_name != null) {
            _os.write(this.device_name, 10);
        }
    }

    /**
     * Each tag is optional, and primitive reads fall back to the field's current value. So if
     * readFrom runs on an instance that already holds data and the stream has no tag 2, the old
     * fDistance is kept rather than reset to 0.
     */
    public void readFrom(JceInputStream _is) {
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
        this.device_name = _is.readString(10, false);
    }

    /**
     * Appends each field, labelled with its name, in tag order at the given indent level.
     */
    public void display(StringBuilder _os, int _level) {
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
    }

    /**
     * Only the last call, for device_name, passes false, so no separator trails the final value.
     */
    public void displaySimple(StringBuilder _os, int _level) {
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
        _ds.displaySimple(this.device_name, false);
    }
}
