/*
 * Serializable record of one training session's heart-rate data: identifiers, times, summary heart
 * rates, body data and a list of HeartratePoint samples. writeTo and readFrom map each field to a
 * fixed JCE tag from 0 to 15 in declaration order, and both must use the same tag for the same
 * field for data to round-trip. readFrom treats every tag as optional and uses a static
 * one-element prototype list so the stream knows the list's element type. display and
 * displaySimple render all fields as text, and equals compares every field through JceUtil.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class TrainHeartrateCollect extends JceStruct implements Cloneable {
    /**
     * Shared type template for decoding point_list, created by the first readFrom and reused by
     * every instance after that; its single HeartratePoint only tells the stream which element
     * type to build.
     */
    static ArrayList<HeartratePoint> cache_point_list;
    /**
     * Strings start as empty strings and numbers as 0, so a default-constructed struct writes
     * every tag except point_list, which starts null.
     */
    public String train_id = "";
    public String user_id = "";
    public int train_type = 0;
    public long start_time = 0;
    public long end_time = 0;
    public long duration = 0;
    public int max_heartrate = 0;
    public int min_heartrate = 0;
    public int avg_heartrate = 0;
    public int train_level = 0;
    public String section_duration = "";
    public String birthday = "";
    public int height = 0;
    public int gender = 0;
    public int weight = 0;
    /**
     * Null by default, and writeTo then omits tag 15 entirely.
     */
    public ArrayList<HeartratePoint> point_list = null;

    public TrainHeartrateCollect() {
    }

    /**
     * Stores every argument as given, including the list reference, without checks; null strings
     * passed here make writeTo skip those tags.
     */
    public TrainHeartrateCollect(String train_id, String user_id, int train_type, long start_time, long end_time, long duration, int max_heartrate, int min_heartrate, int avg_heartrate, int train_level, String section_duration, String birthday, int height, int gender, int weight, ArrayList<HeartratePoint> point_list) {
        this.train_id = train_id;
        this.user_id = user_id;
        this.train_type = train_type;
        this.start_time = start_time;
        this.end_time = end_time;
        this.duration = duration;
        this.max_heartrate = max_heartrate;
        this.min_heartrate = min_heartrate;
        this.avg_heartrate = avg_heartrate;
        this.train_level = train_level;
        this.section_duration = section_duration;
        this.birthday = birthday;
        this.height = height;
        this.gender = gender;
        this.weight = weight;
        this.point_list = point_list;
    }

    /**
     * className and fullClassName return the same package-qualified name.
     */
    public String className() {
        return "TRom.TrainHeartrateCollect";
    }

    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return obj;
    }

    /**
     * Debug output with each field's name, in tag order, at the given indent level.
     */
    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.train_id, "train_id");
        jceDisplayer.display(this.user_id, "user_id");
        jceDisplayer.display(this.train_type, "train_type");
        jceDisplayer.display(this.start_time, "start_time");
        jceDisplayer.display(this.end_time, "end_time");
        jceDisplayer.display(this.duration, "duration");
        jceDisplayer.display(this.max_heartrate, "max_heartrate");
        jceDisplayer.display(this.min_heartrate, "min_heartrate");
        jceDisplayer.display(this.avg_heartrate, "avg_heartrate");
        jceDisplayer.display(this.train_level, "train_level");
        jceDisplayer.display(this.section_duration, "section_duration");
        jceDisplayer.display(this.birthday, "birthday");
        jceDisplayer.display(this.height, "height");
        jceDisplayer.display(this.gender, "gender");
        jceDisplayer.display(this.weight, "weight");
        jceDisplayer.display(this.point_list, "point_list");
    }

    /**
     * Compact variant without names; the flag is true for every field except the last one,
     * point_list.
     */
    public void displaySimple(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.displaySimple(this.train_id, true);
        jceDisplayer.displaySimple(this.user_id, true);
        jceDisplayer.displaySimple(this.train_type, true);
        jceDisplayer.displaySimple(this.start_time, true);
        jceDisplayer.displaySimple(this.end_time, true);
        jceDisplayer.displaySimple(this.duration, true);
        jceDisplayer.displaySimple(this.max_heartrate, true);
        jceDisplayer.displaySimple(this.min_heartrate, true);
        jceDisplayer.displaySimple(this.avg_heartrate, true);
        jceDisplayer.displaySimple(this.train_level, true);
        jceDisplayer.displaySimple(this.section_duration, true);
        jceDisplayer.displaySimple(this.birthday, true);
        jceDisplayer.displaySimple(this.height, true);
        jceDisplayer.displaySimple(this.gender, true);
        jceDisplayer.displaySimple(this.weight, true);
        jceDisplayer.displaySimple(this.point_list, false);
    }

    /**
     * Returns false for null, then compares all sixteen fields in tag order and stops at the first
     * difference; point_list is compared as a whole list through JceUtil.equals.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        TrainHeartrateCollect trainHeartrateCollect = (TrainHeartrateCollect) obj;
        return JceUtil.equals(this.train_id, trainHeartrateCollect.train_id) && JceUtil.equals(this.user_id, trainHeartrateCollect.user_id) && JceUtil.equals(this.train_type, trainHeartrateCollect.train_type) && JceUtil.equals(this.start_time, trainHeartrateCollect.start_time) && JceUtil.equals(this.end_time, trainHeartrateCollect.end_time) && JceUtil.equals(this.duration, trainHeartrateCollect.duration) && JceUtil.equals(this.max_heartrate, trainHeartrateCollect.max_heartrate) && JceUtil.equals(this.min_heartrate, trainHeartrateCollect.min_heartrate) && JceUtil.equals(this.avg_heartrate, trainHeartrateCollect.avg_heartrate) && JceUtil.equals(this.train_level, trainHeartrateCollect.train_level) && JceUtil.equals(this.section_duration, trainHeartrateCollect.section_duration) && JceUtil.equals(this.birthday, trainHeartrateCollect.birthday) && JceUtil.equals(this.height, trainHeartrateCollect.height) && JceUtil.equals(this.gender, trainHeartrateCollect.gender) && JceUtil.equals(this.weight, trainHeartrateCollect.weight) && JceUtil.equals(this.point_list, trainHeartrateCollect.point_list);
    }

    public String fullClassName() {
        return "TRom.TrainHeartrateCollect";
    }

    public int getAvg_heartrate() {
        return this.avg_heartrate;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public long getDuration() {
        return this.duration;
    }

    public long getEnd_time() {
        return this.end_time;
    }

    public int getGender() {
        return this.gender;
    }

    public int getHeight() {
        return this.height;
    }

    public int getMax_heartrate() {
        return this.max_heartrate;
    }

    public int getMin_heartrate() {
        return this.min_heartrate;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show in this struct and in
     * the next writeTo.
     */
    public ArrayList<HeartratePoint> getPoint_list() {
        return this.point_list;
    }

    public String getSection_duration() {
        return this.section_duration;
    }

    public long getStart_time() {
        return this.start_time;
    }

    public String getTrain_id() {
        return this.train_id;
    }

    public int getTrain_level() {
        return this.train_level;
    }

    public int getTrain_type() {
        return this.train_type;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public int getWeight() {
        return this.weight;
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
     * Every read passes false as the required flag, and numeric reads pass the field's current
     * value as the fallback for a missing tag. Tags must match writeTo: max_heartrate, for
     * example, is tag 6 on both sides, and moving it on one side only would decode another field's
     * value into it.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.train_id = jceInputStream.readString(0, false);
        this.user_id = jceInputStream.readString(1, false);
        this.train_type = jceInputStream.read(this.train_type, 2, false);
        this.start_time = jceInputStream.read(this.start_time, 3, false);
        this.end_time = jceInputStream.read(this.end_time, 4, false);
        this.duration = jceInputStream.read(this.duration, 5, false);
        this.max_heartrate = jceInputStream.read(this.max_heartrate, 6, false);
        this.min_heartrate = jceInputStream.read(this.min_heartrate, 7, false);
        this.avg_heartrate = jceInputStream.read(this.avg_heartrate, 8, false);
        this.train_level = jceInputStream.read(this.train_level, 9, false);
        this.section_duration = jceInputStream.readString(10, false);
        this.birthday = jceInputStream.readString(11, false);
        this.height = jceInputStream.read(this.height, 12, false);
        this.gender = jceInputStream.read(this.gender, 13, false);
        this.weight = jceInputStream.read(this.weight, 14, false);
        // Built lazily; after the first call, the null check makes every later readFrom reuse the
        // same static list.
        if (cache_point_list == null) {
            cache_point_list = new ArrayList<>();
            cache_point_list.add(new HeartratePoint());
        }
        // cache_point_list is passed as the type template, and the raw cast restores the declared
        // ArrayList type.
        this.point_list = (ArrayList) jceInputStream.read(cache_point_list, 15, false);
    }

    public void setAvg_heartrate(int avg_heartrate) {
        this.avg_heartrate = avg_heartrate;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMax_heartrate(int max_heartrate) {
        this.max_heartrate = max_heartrate;
    }

    public void setMin_heartrate(int min_heartrate) {
        this.min_heartrate = min_heartrate;
    }

    public void setPoint_list(ArrayList<HeartratePoint> point_list) {
        this.point_list = point_list;
    }

    public void setSection_duration(String section_duration) {
        this.section_duration = section_duration;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setTrain_id(String train_id) {
        this.train_id = train_id;
    }

    public void setTrain_level(int train_level) {
        this.train_level = train_level;
    }

    public void setTrain_type(int train_type) {
        this.train_type = train_type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Strings and the list are written only when non-null, so a null field produces no tag and the
     * reader treats it as missing.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.train_id != null) {
            jceOutputStream.write(this.train_id, 0);
        }
        if (this.user_id != null) {
            jceOutputStream.write(this.user_id, 1);
        }
        // Numeric fields go out on every call, even when they hold 0.
        jceOutputStream.write(this.train_type, 2);
        jceOutputStream.write(this.start_time, 3);
        jceOutputStream.write(this.end_time, 4);
        jceOutputStream.write(this.duration, 5);
        jceOutputStream.write(this.max_heartrate, 6);
        jceOutputStream.write(this.min_heartrate, 7);
        jceOutputStream.write(this.avg_heartrate, 8);
        jceOutputStream.write(this.train_level, 9);
        if (this.section_duration != null) {
            jceOutputStream.write(this.section_duration, 10);
        }
        if (this.birthday != null) {
            jceOutputStream.write(this.birthday, 11);
        }
        jceOutputStream.write(this.height, 12);
        jceOutputStream.write(this.gender, 13);
        jceOutputStream.write(this.weight, 14);
        if (this.point_list != null) {
            jceOutputStream.write(this.point_list, 15);
        }
    }
}
