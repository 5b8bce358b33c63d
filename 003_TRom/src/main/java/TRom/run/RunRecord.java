/*
 * Gathers a user id, running totals (count, duration, distance, calories), five nested record
 * structs and a second set of Del-prefixed totals into one JCE struct under tags 0 through 13.
 * writeTo and readFrom share this tag numbering. Primitives are always written, while the string
 * and the nested records are written only when non-null. readFrom creates one static prototype per
 * nested record type on first use and passes it to the stream, so every RunRecord shares those
 * prototypes. clone is shallow, so a copy and its source point to the same nested record objects.
 */
package TRom.run;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RunRecord extends JceStruct implements Cloneable {

    /**
     * These static prototypes are handed to JceInputStream.read for tags 5 to 9. Each is created
     * on the first readFrom that needs it and is then reused by all instances for as long as the
     * class is loaded.
     */
    static LastTrackRecord cache_stLastTrackRecord;
    static MaxCaloryOnceRecord cache_stMaxCaloryOnceRecord;
    static MaxDistanceRecord cache_stMaxDistanceRecord;
    static MaxDurationRecord cache_stMaxDurationRecord;
    static MaxSpeedRecord cache_stMaxSpeedRecord;
    public String sUserId = "";
    public int iRunCount = 0;
    public long lDuration = 0L;
    public float ftotalDistance = 0.0F;
    public int iTotalCalories = 0;
    /**
     * Nested records start as null and stay null until they are set or read. writeTo omits a null
     * one, so its tag is simply absent from the stream.
     */
    public MaxDistanceRecord stMaxDistanceRecord = null;
    public MaxSpeedRecord stMaxSpeedRecord = null;
    public LastTrackRecord stLastTrackRecord = null;
    public MaxDurationRecord stMaxDurationRecord = null;
    public MaxCaloryOnceRecord stMaxCaloryOnceRecord = null;
    /**
     * The Del fields use tags 10 to 13 and follow the same always-written rule as the other
     * primitives.
     */
    public int iDelRunCount = 0;
    public long lDelDuration = 0L;
    public float fDelTotalDistance = 0.0F;
    public int iDelTotalCalories = 0;

    public String className() {
        return "TRom.run.RunRecord";
    }

    public String fullClassName() {
        return "TRom.run.RunRecord";
    }

    public RunRecord() {
    }

    /**
     * Stores the given references directly, so the nested records passed in are shared with the
     * caller, not copied. Null strings or records are accepted and only cause writeTo to omit
     * their tags.
     */
    public RunRecord(String sUserId, int iRunCount, long lDuration, float ftotalDistance,
            int iTotalCalories, MaxDistanceRecord stMaxDistanceRecord,
            MaxSpeedRecord stMaxSpeedRecord, LastTrackRecord stLastTrackRecord,
            MaxDurationRecord stMaxDurationRecord, MaxCaloryOnceRecord stMaxCaloryOnceRecord,
            int iDelRunCount, long lDelDuration, float fDelTotalDistance, int iDelTotalCalories) {
        this.sUserId = sUserId;
        this.iRunCount = iRunCount;
        this.lDuration = lDuration;
        this.ftotalDistance = ftotalDistance;
        this.iTotalCalories = iTotalCalories;
        this.stMaxDistanceRecord = stMaxDistanceRecord;
        this.stMaxSpeedRecord = stMaxSpeedRecord;
        this.stLastTrackRecord = stLastTrackRecord;
        this.stMaxDurationRecord = stMaxDurationRecord;
        this.stMaxCaloryOnceRecord = stMaxCaloryOnceRecord;
        this.iDelRunCount = iDelRunCount;
        this.lDelDuration = lDelDuration;
        this.fDelTotalDistance = fDelTotalDistance;
        this.iDelTotalCalories = iDelTotalCalories;
    }

    public String getSUserId() {
        return sUserId;
    }

    public void setSUserId(String sUserId) {
        this.sUserId = sUserId;
    }

    public int getIRunCount() {
        return iRunCount;
    }

    public void setIRunCount(int iRunCount) {
        this.iRunCount = iRunCount;
    }

    public long getLDuration() {
        return lDuration;
    }

    public void setLDuration(long lDuration) {
        this.lDuration = lDuration;
    }

    public float getFtotalDistance() {
        return ftotalDistance;
    }

    public void setFtotalDistance(float ftotalDistance) {
        this.ftotalDistance = ftotalDistance;
    }

    public int getITotalCalories() {
        return iTotalCalories;
    }

    public void setITotalCalories(int iTotalCalories) {
        this.iTotalCalories = iTotalCalories;
    }

    public MaxDistanceRecord getStMaxDistanceRecord() {
        return stMaxDistanceRecord;
    }

    public void setStMaxDistanceRecord(MaxDistanceRecord stMaxDistanceRecord) {
        this.stMaxDistanceRecord = stMaxDistanceRecord;
    }

    public MaxSpeedRecord getStMaxSpeedRecord() {
        return stMaxSpeedRecord;
    }

    public void setStMaxSpeedRecord(MaxSpeedRecord stMaxSpeedRecord) {
        this.stMaxSpeedRecord = stMaxSpeedRecord;
    }

    public LastTrackRecord getStLastTrackRecord() {
        return stLastTrackRecord;
    }

    public void setStLastTrackRecord(LastTrackRecord stLastTrackRecord) {
        this.stLastTrackRecord = stLastTrackRecord;
    }

    public MaxDurationRecord getStMaxDurationRecord() {
        return stMaxDurationRecord;
    }

    public void setStMaxDurationRecord(MaxDurationRecord stMaxDurationRecord) {
        this.stMaxDurationRecord = stMaxDurationRecord;
    }

    public MaxCaloryOnceRecord getStMaxCaloryOnceRecord() {
        return stMaxCaloryOnceRecord;
    }

    public void setStMaxCaloryOnceRecord(MaxCaloryOnceRecord stMaxCaloryOnceRecord) {
        this.stMaxCaloryOnceRecord = stMaxCaloryOnceRecord;
    }

    public int getIDelRunCount() {
        return iDelRunCount;
    }

    public void setIDelRunCount(int iDelRunCount) {
        this.iDelRunCount = iDelRunCount;
    }

    public long getLDelDuration() {
        return lDelDuration;
    }

    public void setLDelDuration(long lDelDuration) {
        this.lDelDuration = lDelDuration;
    }

    public float getFDelTotalDistance() {
        return fDelTotalDistance;
    }

    public void setFDelTotalDistance(float fDelTotalDistance) {
        this.fDelTotalDistance = fDelTotalDistance;
    }

    public int getIDelTotalCalories() {
        return iDelTotalCalories;
    }

    public void setIDelTotalCalories(int iDelTotalCalories) {
        this.iDelTotalCalories = iDelTotalCalories;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        RunRecord t = (RunRecord) o;
        // The nested records are also compared through JceUtil.equals. Two RunRecords match only
        // when all fourteen fields, including the five nested structs, compare equal.
        return (JceUtil.equals(this.sUserId, t.sUserId))
                && (JceUtil.equals(this.iRunCount, t.iRunCount))
                && (JceUtil.equals(this.lDuration, t.lDuration))
                && (JceUtil.equals(this.ftotalDistance, t.ftotalDistance))
                && (JceUtil.equals(this.iTotalCalories, t.iTotalCalories))
                && (JceUtil.equals(this.stMaxDistanceRecord, t.stMaxDistanceRecord))
                && (JceUtil.equals(this.stMaxSpeedRecord, t.stMaxSpeedRecord))
                && (JceUtil.equals(this.stLastTrackRecord, t.stLastTrackRecord))
                && (JceUtil.equals(this.stMaxDurationRecord, t.stMaxDurationRecord))
                && (JceUtil.equals(this.stMaxCaloryOnceRecord, t.stMaxCaloryOnceRecord))
                && (JceUtil.equals(this.iDelRunCount, t.iDelRunCount))
                && (JceUtil.equals(this.lDelDuration, t.lDelDuration))
                && (JceUtil.equals(this.fDelTotalDistance, t.fDelTotalDistance))
                && (JceUtil.equals(this.iDelTotalCalories, t.iDelTotalCalories));
    }

    @Override
    public int hashCode() {
        try {
            // Each call prints a stack trace and returns 0, so every RunRecord lands in the same
            // hash bucket.
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // The copy is shallow: the five nested record references are copied, not the records
            // themselves. A change made to a nested record through the clone is therefore also
            // visible through the original.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Only sUserId and the nested records are reference types, so only they are guarded. For
        // example, a record whose stMaxSpeedRecord is null is written without tag 6.
        if (null != this.sUserId) {
            _os.write(this.sUserId, 0);
        }
        // The primitive totals are written unconditionally, so zero counts and distances still
        // appear in the stream.
        _os.write(this.iRunCount, 1);
        _os.write(this.lDuration, 2);
        _os.write(this.ftotalDistance, 3);
        _os.write(this.iTotalCalories, 4);
        if (null != this.stMaxDistanceRecord) {
            _os.write(this.stMaxDistanceRecord, 5);
        }
        if (null != this.stMaxSpeedRecord) {
            _os.write(this.stMaxSpeedRecord, 6);
        }
        if (null != this.stLastTrackRecord) {
            _os.write(this.stLastTrackRecord, 7);
        }
        if (null != this.stMaxDurationRecord) {
            _os.write(this.stMaxDurationRecord, 8);
        }
        if (null != this.stMaxCaloryOnceRecord) {
            _os.write(this.stMaxCaloryOnceRecord, 9);
        }
        _os.write(this.iDelRunCount, 10);
        _os.write(this.lDelDuration, 11);
        _os.write(this.fDelTotalDistance, 12);
        _os.write(this.iDelTotalCalories, 13);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The string at tag 0 has no fallback, whereas each primitive passes its current value as
        // the default for an absent tag.
        this.sUserId = _is.readString(0, false);
        this.iRunCount = _is.read(this.iRunCount, 1, false);
        this.lDuration = _is.read(this.lDuration, 2, false);
        this.ftotalDistance = _is.read(this.ftotalDistance, 3, false);
        this.iTotalCalories = _is.read(this.iTotalCalories, 4, false);
        // The prototype is created only once. The stream needs an instance of the right type to
        // decode the struct at tag 5.
        if (cache_stMaxDistanceRecord == null) {
            cache_stMaxDistanceRecord = new MaxDistanceRecord();
        }
        // The cast is needed because the stream's struct read returns the general JceStruct type,
        // not MaxDistanceRecord.
        this.stMaxDistanceRecord = (MaxDistanceRecord) _is.read(cache_stMaxDistanceRecord, 5,
                false);
        if (cache_stMaxSpeedRecord == null) {
            cache_stMaxSpeedRecord = new MaxSpeedRecord();
        }
        this.stMaxSpeedRecord = (MaxSpeedRecord) _is.read(cache_stMaxSpeedRecord, 6, false);
        if (cache_stLastTrackRecord == null) {
            cache_stLastTrackRecord = new LastTrackRecord();
        }
        this.stLastTrackRecord = (LastTrackRecord) _is.read(cache_stLastTrackRecord, 7, false);
        if (cache_stMaxDurationRecord == null) {
            cache_stMaxDurationRecord = new MaxDurationRecord();
        }
        this.stMaxDurationRecord = (MaxDurationRecord) _is.read(cache_stMaxDurationRecord, 8,
                false);
        if (cache_stMaxCaloryOnceRecord == null) {
            cache_stMaxCaloryOnceRecord = new MaxCaloryOnceRecord();
        }
        this.stMaxCaloryOnceRecord = (MaxCaloryOnceRecord) _is.read(cache_stMaxCaloryOnceRecord,
                9, false);
        // The Del totals are read last, in the same ascending tag order that writeTo uses to emit
        // them.
        this.iDelRunCount = _is.read(this.iDelRunCount, 10, false);
        this.lDelDuration = _is.read(this.lDelDuration, 11, false);
        this.fDelTotalDistance = _is.read(this.fDelTotalDistance, 12, false);
        this.iDelTotalCalories = _is.read(this.iDelTotalCalories, 13, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sUserId, "sUserId");
        _ds.display(this.iRunCount, "iRunCount");
        _ds.display(this.lDuration, "lDuration");
        _ds.display(this.ftotalDistance, "ftotalDistance");
        _ds.display(this.iTotalCalories, "iTotalCalories");
        // Each nested record is passed to the displayer with its field name as the label, at the
        // same _level as the flat fields.
        _ds.display(this.stMaxDistanceRecord, "stMaxDistanceRecord");
        _ds.display(this.stMaxSpeedRecord, "stMaxSpeedRecord");
        _ds.display(this.stLastTrackRecord, "stLastTrackRecord");
        _ds.display(this.stMaxDurationRecord, "stMaxDurationRecord");
        _ds.display(this.stMaxCaloryOnceRecord, "stMaxCaloryOnceRecord");
        _ds.display(this.iDelRunCount, "iDelRunCount");
        _ds.display(this.lDelDuration, "lDelDuration");
        _ds.display(this.fDelTotalDistance, "fDelTotalDistance");
        _ds.display(this.iDelTotalCalories, "iDelTotalCalories");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.sUserId, true);
        _ds.displaySimple(this.iRunCount, true);
        _ds.displaySimple(this.lDuration, true);
        _ds.displaySimple(this.ftotalDistance, true);
        _ds.displaySimple(this.iTotalCalories, true);
        _ds.displaySimple(this.stMaxDistanceRecord, true);
        _ds.displaySimple(this.stMaxSpeedRecord, true);
        _ds.displaySimple(this.stLastTrackRecord, true);
        _ds.displaySimple(this.stMaxDurationRecord, true);
        _ds.displaySimple(this.stMaxCaloryOnceRecord, true);
        _ds.displaySimple(this.iDelRunCount, true);
        _ds.displaySimple(this.lDelDuration, true);
        _ds.displaySimple(this.fDelTotalDistance, true);
        // Only this last field passes false, so the simple form ends without a separator while
        // every earlier field is followed by one.
        _ds.displaySimple(this.iDelTotalCalories, false);
    }
}
