/*
 * Carries a user id, run counters and six nested record structs as a JCE struct so it can be
 * encoded to and decoded from the JCE tagged binary format. Its seventeen fields map to tags 0
 * through 16. writeTo emits them in tag order and readFrom reads them back by the same tags, so
 * the two methods must change together. The nested structs are decoded through static template
 * instances that every RunRecord shares, each created lazily on its first readFrom. display and
 * displaySimple render the same fields in the same order as text.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RunRecord extends JceStruct implements Cloneable {
	/**
	 * Decode templates for readFrom. Each is built once, the first time it is needed, and then
	 * shared by every RunRecord. readFrom passes it to the stream as the expected struct type for
	 * its tag.
	 */
	static MaxUIntRecord cache_max_step_num_record;
	static MaxCaloryOnceRecord cache_stMaxCaloryOnceRecord;
	static LastTrackRecord cache_stLastTrackRecord;
	static MaxDurationRecord cache_stMaxDurationRecord;
	static MaxDistanceRecord cache_stMaxDistanceRecord;
	static MaxSpeedRecord cache_stMaxSpeedRecord;
	/**
	 * These defaults matter beyond construction. Each primitive read in readFrom passes the
	 * field's current value as its fallback, so a freshly built RunRecord decodes any absent
	 * numeric tag as zero.
	 */
	public String sUserId = "";
	public int iRunCount = 0;
	public long lDuration = 0L;
	public float ftotalDistance = 0.0F;
	public int iTotalCalories = 0;
	/**
	 * Struct fields start as null. writeTo leaves out a null one entirely, so the reading side
	 * sees that tag as absent.
	 */
	public MaxDistanceRecord stMaxDistanceRecord = null;
	public MaxSpeedRecord stMaxSpeedRecord = null;
	public LastTrackRecord stLastTrackRecord = null;
	public MaxDurationRecord stMaxDurationRecord = null;
	public MaxCaloryOnceRecord stMaxCaloryOnceRecord = null;
	/**
	 * Tags 10 to 13 carry these four counters, and the two step totals follow at tags 14 and 15.
	 * All six are primitives, so writeTo always writes them.
	 */
	public int iDelRunCount = 0;
	public long lDelDuration = 0L;
	public float fDelTotalDistance = 0.0F;
	public int iDelTotalCalories = 0;
	public long total_step_num = 0L;
	public long del_step_num = 0L;
	public MaxUIntRecord max_step_num_record = null;

	public String className() {
		return "TRom.RunRecord";
	}

	public String fullClassName() {
		return "TRom.RunRecord";
	}

	public RunRecord() {
	}

	/**
	 * Stores each argument as given. The nested records are shared with the caller rather than
	 * copied, so later changes the caller makes to them show up in this object and in what writeTo
	 * sends.
	 */
	public RunRecord(String sUserId, int iRunCount, long lDuration,
			float ftotalDistance, int iTotalCalories,
			MaxDistanceRecord stMaxDistanceRecord,
			MaxSpeedRecord stMaxSpeedRecord,
			LastTrackRecord stLastTrackRecord,
			MaxDurationRecord stMaxDurationRecord,
			MaxCaloryOnceRecord stMaxCaloryOnceRecord,
			int iDelRunCount, long lDelDuration,
			float fDelTotalDistance, int iDelTotalCalories,
			long total_step_num, long del_step_num,
			MaxUIntRecord max_step_num_record) {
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
		this.total_step_num = total_step_num;
		this.del_step_num = del_step_num;
		this.max_step_num_record = max_step_num_record;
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

	public long getTotal_step_num() {
		return total_step_num;
	}

	public void setTotal_step_num(long total_step_num) {
		this.total_step_num = total_step_num;
	}

	public long getDel_step_num() {
		return del_step_num;
	}

	public void setDel_step_num(long del_step_num) {
		this.del_step_num = del_step_num;
	}

	public MaxUIntRecord getMax_step_num_record() {
		return max_step_num_record;
	}

	public void setMax_step_num_record(MaxUIntRecord max_step_num_record) {
		this.max_step_num_record = max_step_num_record;
	}

	/**
	 * Compares all seventeen fields through JceUtil.equals in declaration order and stops at the
	 * first mismatch. A null argument yields false.
	 */
	public boolean equals(Object o) {
		if (o != null) {
			RunRecord t = (RunRecord) o;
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
					&& (JceUtil.equals(this.iDelTotalCalories, t.iDelTotalCalories))
					&& (JceUtil.equals(this.total_step_num, t.total_step_num))
					&& (JceUtil.equals(this.del_step_num, t.del_step_num))
					&& (JceUtil.equals(this.max_step_num_record, t.max_step_num_record));
		}

		return false;
	}

	/**
	 * Returns 0 for every instance and prints a stack trace on each call, so all records hash
	 * alike in hashed collections.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}return 0;
	}

	/**
	 * Delegates to super.clone. If that throws CloneNotSupportedException, the assertion fails
	 * when assertions are enabled; otherwise null is returned.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert (false);
		}
		return o;
	}

	/**
	 * Emits each field under its fixed tag, 0 to 16 in order, and readFrom must use the same
	 * numbers. Reference fields are written only when non-null, while primitives are always
	 * written. For example, a record with a null user id and every struct unset still writes ten
	 * tags: 1 to 4 and 10 to 15.
	 */
	public void writeTo(JceOutputStream _os) {
		if (this.sUserId != null)
			_os.write(this.sUserId, 0);
		_os.write(this.iRunCount, 1);
		_os.write(this.lDuration, 2);
		_os.write(this.ftotalDistance, 3);
		_os.write(this.iTotalCalories, 4);
		if (this.stMaxDistanceRecord != null)
			_os.write(this.stMaxDistanceRecord, 5);
		if (this.stMaxSpeedRecord != null)
			_os.write(this.stMaxSpeedRecord, 6);
		if (this.stLastTrackRecord != null)
			_os.write(this.stLastTrackRecord, 7);
		if (this.stMaxDurationRecord != null)
			_os.write(this.stMaxDurationRecord, 8);
		if (this.stMaxCaloryOnceRecord != null)
			_os.write(this.stMaxCaloryOnceRecord, 9);
		_os.write(this.iDelRunCount, 10);
		_os.write(this.lDelDuration, 11);
		_os.write(this.fDelTotalDistance, 12);
		_os.write(this.iDelTotalCalories, 13);
		_os.write(this.total_step_num, 14);
		_os.write(this.del_step_num, 15);
		if (this.max_step_num_record != null)
			_os.write(this.max_step_num_record, 16);
	}

	/**
	 * Reads every tag as optional, so input that omits some tags still decodes. Each primitive
	 * read passes the field's current value as its fallback, so a missing tag leaves that field
	 * unchanged. For example, reading into an object whose iRunCount is 5 from data lacking tag 1
	 * keeps 5.
	 */
	public void readFrom(JceInputStream _is) {
		this.sUserId = _is.readString(0, false);
		this.iRunCount = _is.read(this.iRunCount, 1, false);
		this.lDuration = _is.read(this.lDuration, 2, false);
		this.ftotalDistance = _is.read(this.ftotalDistance, 3, false);
		this.iTotalCalories = _is.read(this.iTotalCalories, 4, false);
		// The template is created only on first use and kept in the static field, so later reads
		// by any instance reuse that one object instead of allocating a new one per call.
		if (cache_stMaxDistanceRecord == null) {
			cache_stMaxDistanceRecord = new MaxDistanceRecord();
		}
		this.stMaxDistanceRecord = ((MaxDistanceRecord) _is.read(cache_stMaxDistanceRecord, 5, false));
		if (cache_stMaxSpeedRecord == null) {
			cache_stMaxSpeedRecord = new MaxSpeedRecord();
		}
		this.stMaxSpeedRecord = ((MaxSpeedRecord) _is.read(cache_stMaxSpeedRecord, 6, false));
		if (cache_stLastTrackRecord == null) {
			cache_stLastTrackRecord = new LastTrackRecord();
		}
		this.stLastTrackRecord = ((LastTrackRecord) _is.read(cache_stLastTrackRecord, 7, false));
		if (cache_stMaxDurationRecord == null) {
			cache_stMaxDurationRecord = new MaxDurationRecord();
		}
		this.stMaxDurationRecord = ((MaxDurationRecord) _is.read(cache_stMaxDurationRecord, 8, false));
		if (cache_stMaxCaloryOnceRecord == null) {
			cache_stMaxCaloryOnceRecord = new MaxCaloryOnceRecord();
		}
		this.stMaxCaloryOnceRecord = ((MaxCaloryOnceRecord) _is.read(cache_stMaxCaloryOnceRecord, 9, false));
		this.iDelRunCount = _is.read(this.iDelRunCount, 10, false);
		this.lDelDuration = _is.read(this.lDelDuration, 11, false);
		this.fDelTotalDistance = _is.read(this.fDelTotalDistance, 12, false);
		this.iDelTotalCalories = _is.read(this.iDelTotalCalories, 13, false);
		this.total_step_num = _is.read(this.total_step_num, 14, false);
		this.del_step_num = _is.read(this.del_step_num, 15, false);
		// Tag 16 is the highest tag this class reads or writes, matching the last write in
		// writeTo.
		if (cache_max_step_num_record == null) {
			cache_max_step_num_record = new MaxUIntRecord();
		}
		this.max_step_num_record = ((MaxUIntRecord) _is.read(cache_max_step_num_record, 16, false));
	}

	/**
	 * Writes each field with its name through JceDisplayer at the given indent level, in tag
	 * order. Nested structs and null references are passed to the displayer unchanged.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sUserId, "sUserId");
		_ds.display(this.iRunCount, "iRunCount");
		_ds.display(this.lDuration, "lDuration");
		_ds.display(this.ftotalDistance, "ftotalDistance");
		_ds.display(this.iTotalCalories, "iTotalCalories");
		_ds.display(this.stMaxDistanceRecord, "stMaxDistanceRecord");
		_ds.display(this.stMaxSpeedRecord, "stMaxSpeedRecord");
		_ds.display(this.stLastTrackRecord, "stLastTrackRecord");
		_ds.display(this.stMaxDurationRecord, "stMaxDurationRecord");
		_ds.display(this.stMaxCaloryOnceRecord, "stMaxCaloryOnceRecord");
		_ds.display(this.iDelRunCount, "iDelRunCount");
		_ds.display(this.lDelDuration, "lDelDuration");
		_ds.display(this.fDelTotalDistance, "fDelTotalDistance");
		_ds.display(this.iDelTotalCalories, "iDelTotalCalories");
		_ds.display(this.total_step_num, "total_step_num");
		_ds.display(this.del_step_num, "del_step_num");
		_ds.display(this.max_step_num_record, "max_step_num_record");
	}

	/**
	 * Renders the values only, without names, in the same order as display. The flag is true for
	 * every field except max_step_num_record, the final one.
	 */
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
		_ds.displaySimple(this.iDelTotalCalories, true);
		_ds.displaySimple(this.total_step_num, true);
		_ds.displaySimple(this.del_step_num, true);
		_ds.displaySimple(this.max_step_num_record, false);
	}
}
