/*
 * Holds one heart-rate track record as a JCE struct and turns it into, and back from, a tagged
 * binary stream. writeTo emits each field under a fixed tag from 0 to 15 and skips the three
 * strings and the point list when they are null; readFrom reads the same tags back, each one
 * optional. The static one-element list is handed to the reader at tag 15 as a sample of the entry
 * type. display and displaySimple render the same sixteen fields, in tag order, into a
 * StringBuilder.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RunHeartrateTrack extends JceStruct implements Cloneable {

    /**
     * Shared by all instances and filled once, when the class loads; readFrom passes it to
     * _is.read at tag 15 as a template rather than storing it.
     */
    static ArrayList<RunHeartratePoint> cache_vtRunHeartratePoint = new ArrayList<RunHeartratePoint>();

    static {
        // The template list holds one default RunHeartratePoint so that the reader has an element
        // showing the entry type.
        RunHeartratePoint tmp = new RunHeartratePoint();
        cache_vtRunHeartratePoint.add(tmp);
    }

    /**
     * Both name methods return the same package-qualified string; keep them in step with the
     * package declaration if the class moves.
     */
    public String className() {
        return "TRom.RunHeartrateTrack";
    }

    public String fullClassName() {
        return "TRom.RunHeartrateTrack";
    }

    /**
     * Tag 0. The scalars start at 0 and the strings at the empty string, so a fresh instance
     * writes every tag from 0 to 14 and leaves out only 15, whose list starts null.
     */
    public long trackId = 0L;

    public String userId = "";

    public int trainType = 0;

    public long startTime = 0L;

    public long endTime = 0L;

    public long duration = 0L;

    public int maxHeartrate = 0;

    public int minHeartrate = 0;

    public int avgHeartrate = 0;

    public int trainLevel = 0;

    public String sectionDuration = "";

    public String birthday = "";

    public int height = 0;

    public int gender = 0;

    public int weight = 0;

    /**
     * Starts null rather than empty: writeTo omits tag 15 while it stays null, and the getter can
     * return null.
     */
    public ArrayList<RunHeartratePoint> vtRunHeartratePoint = null;

    public RunHeartrateTrack() {
    }

    /**
     * Stores each argument as given, with no checks; the list reference itself is kept, so later
     * changes the caller makes to that list show up here. Passing a null string or list means
     * writeTo omits that tag.
     */
    public RunHeartrateTrack(long trackId, String userId, int trainType, long startTime, long endTime, long duration, int maxHeartrate, int minHeartrate, int avgHeartrate, int trainLevel, String sectionDuration, String birthday, int height, int gender, int weight, ArrayList<RunHeartratePoint> vtRunHeartratePoint) {
        this.trackId = trackId;
        this.userId = userId;
        this.trainType = trainType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.maxHeartrate = maxHeartrate;
        this.minHeartrate = minHeartrate;
        this.avgHeartrate = avgHeartrate;
        this.trainLevel = trainLevel;
        this.sectionDuration = sectionDuration;
        this.birthday = birthday;
        this.height = height;
        this.gender = gender;
        this.weight = weight;
        this.vtRunHeartratePoint = vtRunHeartratePoint;
    }

    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getTrainType() {
        return trainType;
    }

    public void setTrainType(int trainType) {
        this.trainType = trainType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getMaxHeartrate() {
        return maxHeartrate;
    }

    public void setMaxHeartrate(int maxHeartrate) {
        this.maxHeartrate = maxHeartrate;
    }

    public int getMinHeartrate() {
        return minHeartrate;
    }

    public void setMinHeartrate(int minHeartrate) {
        this.minHeartrate = minHeartrate;
    }

    public int getAvgHeartrate() {
        return avgHeartrate;
    }

    public void setAvgHeartrate(int avgHeartrate) {
        this.avgHeartrate = avgHeartrate;
    }

    public int getTrainLevel() {
        return trainLevel;
    }

    public void setTrainLevel(int trainLevel) {
        this.trainLevel = trainLevel;
    }

    public String getSectionDuration() {
        return sectionDuration;
    }

    public void setSectionDuration(String sectionDuration) {
        this.sectionDuration = sectionDuration;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public ArrayList<RunHeartratePoint> getVtRunHeartratePoint() {
        return vtRunHeartratePoint;
    }

    public void setVtRunHeartratePoint(ArrayList<RunHeartratePoint> vtRunHeartratePoint) {
        this.vtRunHeartratePoint = vtRunHeartratePoint;
    }

    /**
     * Compares all sixteen fields pairwise with JceUtil.equals in declaration order and stops at
     * the first mismatch; a null argument gives false.
     */
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }

        RunHeartrateTrack t = (RunHeartrateTrack) o;
        return (JceUtil.equals(this.trackId, t.trackId))
                && (JceUtil.equals(this.userId, t.userId))
                && (JceUtil.equals(this.trainType, t.trainType))
                && (JceUtil.equals(this.startTime, t.startTime))
                && (JceUtil.equals(this.endTime, t.endTime))
                && (JceUtil.equals(this.duration, t.duration))
                && (JceUtil.equals(this.maxHeartrate, t.maxHeartrate))
                && (JceUtil.equals(this.minHeartrate, t.minHeartrate))
                && (JceUtil.equals(this.avgHeartrate, t.avgHeartrate))
                && (JceUtil.equals(this.trainLevel, t.trainLevel))
                && (JceUtil.equals(this.sectionDuration, t.sectionDuration))
                && (JceUtil.equals(this.birthday, t.birthday))
                && (JceUtil.equals(this.height, t.height))
                && (JceUtil.equals(this.gender, t.gender))
                && (JceUtil.equals(this.weight, t.weight))
                && (JceUtil.equals(this.vtRunHeartratePoint, t.vtRunHeartratePoint));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns what super.clone() yields; if that throws CloneNotSupportedException, the assert
     * fires only when assertions are enabled, and otherwise the method returns null.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    /**
     * Fields go out in ascending tag order from 0 to 15; these tag numbers are the contract that
     * readFrom relies on, so renumbering or reusing one breaks the decoding of data already
     * written.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(trackId, 0);
        // Strings and the list are written only when non-null, while primitives always go out,
        // even when zero; with userId null, for example, tag 1 is absent from the output.
        if (null != userId) {
            _os.write(userId, 1);
        }
        _os.write(trainType, 2);
        _os.write(startTime, 3);
        _os.write(endTime, 4);
        _os.write(duration, 5);
        _os.write(maxHeartrate, 6);
        _os.write(minHeartrate, 7);
        _os.write(avgHeartrate, 8);
        _os.write(trainLevel, 9);
        if (null != sectionDuration) {
            _os.write(sectionDuration, 10);
        }
        if (null != birthday) {
            _os.write(birthday, 11);
        }
        _os.write(height, 12);
        _os.write(gender, 13);
        _os.write(weight, 14);
        if (null != vtRunHeartratePoint) {
            _os.write(vtRunHeartratePoint, 15);
        }
    }

    /**
     * Every tag is read as optional (false). For primitive fields the current value is passed in
     * as the fallback, so a tag missing from the stream leaves that field as it was; on a fresh
     * instance with no tag 2, trainType stays 0.
     */
    public void readFrom(JceInputStream _is) {
        this.trackId = _is.read(trackId, 0, false);
        this.userId = _is.readString(1, false);
        this.trainType = _is.read(trainType, 2, false);
        this.startTime = _is.read(startTime, 3, false);
        this.endTime = _is.read(endTime, 4, false);
        this.duration = _is.read(duration, 5, false);
        this.maxHeartrate = _is.read(maxHeartrate, 6, false);
        this.minHeartrate = _is.read(minHeartrate, 7, false);
        this.avgHeartrate = _is.read(avgHeartrate, 8, false);
        this.trainLevel = _is.read(trainLevel, 9, false);
        this.sectionDuration = _is.readString(10, false);
        this.birthday = _is.readString(11, false);
        this.height = _is.read(height, 12, false);
        this.gender = _is.read(gender, 13, false);
        this.weight = _is.read(weight, 14, false);
        // The cast is unchecked; the cached template only guides how entries are decoded, and the
        // list that the reader returns is what gets stored.
        this.vtRunHeartratePoint = (ArrayList<RunHeartratePoint>) _is.read(cache_vtRunHeartratePoint, 15, false);
    }

    /**
     * Appends each field with its name as a label, in tag order, at the given _level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(trackId, "trackId");
        _ds.display(userId, "userId");
        _ds.display(trainType, "trainType");
        _ds.display(startTime, "startTime");
        _ds.display(endTime, "endTime");
        _ds.display(duration, "duration");
        _ds.display(maxHeartrate, "maxHeartrate");
        _ds.display(minHeartrate, "minHeartrate");
        _ds.display(avgHeartrate, "avgHeartrate");
        _ds.display(trainLevel, "trainLevel");
        _ds.display(sectionDuration, "sectionDuration");
        _ds.display(birthday, "birthday");
        _ds.display(height, "height");
        _ds.display(gender, "gender");
        _ds.display(weight, "weight");
        _ds.display(vtRunHeartratePoint, "vtRunHeartratePoint");
    }

    /**
     * Same fields and order as display but without names; every call passes true except the last,
     * which passes false because the list ends there.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(trackId, true);
        _ds.displaySimple(userId, true);
        _ds.displaySimple(trainType, true);
        _ds.displaySimple(startTime, true);
        _ds.displaySimple(endTime, true);
        _ds.displaySimple(duration, true);
        _ds.displaySimple(maxHeartrate, true);
        _ds.displaySimple(minHeartrate, true);
        _ds.displaySimple(avgHeartrate, true);
        _ds.displaySimple(trainLevel, true);
        _ds.displaySimple(sectionDuration, true);
        _ds.displaySimple(birthday, true);
        _ds.displaySimple(height, true);
        _ds.displaySimple(gender, true);
        _ds.displaySimple(weight, true);
        _ds.displaySimple(vtRunHeartratePoint, false);
    }

}
