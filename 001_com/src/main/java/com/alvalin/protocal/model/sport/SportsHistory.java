/*
 * Turns a decoded msgpack array of sport records into typed history objects and gives each one a
 * readable summary and a sort order. addToResult is the entry point: it reads the type code in
 * element 0 of each record, builds the matching subclass, calls fromValue and keeps the object
 * only when fromValue returns true. This base class fills the shared header (type, detail flags,
 * start and end time), and subclasses override fromValue to read further positions of the same
 * array. toString prints the header and then calls the addPrintString hook so a subclass can add
 * its own fields. compareTo orders records by descending start time.
 */
package com.alvalin.protocal.model.sport;

import android.support.annotation.NonNull;

import com.alvalin.protocal.utils.TimeTools;

import java.util.List;

import org.msgpack.value.Value;

public class SportsHistory implements Comparable<SportsHistory> {
    /**
     * Type codes compared against element 0 of each record; codes 1, 2, 3 and 9 all produce the
     * same subclass in addToResult, and type 0 produces none.
     */
    public static final int PACE_SPORTS_NONE = 0;
    public static final int PACE_SPORTS_WALK = 1;
    public static final int PACE_SPORTS_RUNNING = 2;
    public static final int PACE_SPORTS_RUNNING_INDOOR = 3;
    public static final int PACE_SPORTS_RUNNING_DEFAT = 9;
    public static final int PACE_SPORTS_RIDING = 4;
    public static final int PACE_SPORTS_SWIMMING = 5;
    public static final int PACE_SPORTS_FREE_TRAINNING = 6;
    public static final int PACE_SPORTS_TRAINING_DEEP_SQUAT = 7;
    public static final int PACE_SPORTS_TRAINING_JUMPING_JACK = 8;

    /**
     * "SPORT_DETAIL_HAS_GPS":1              //包含迷你跑等的路线gps
     * "SPORT_DETAIL_HAS_RTSPEED":2          //包含实时配速
     * "SPORT_DETAIL_HAS_RTHRM":4            //包含实时心率
     * "SPORT_DETAIL_HAS_STEPRATE":8         //包含实时踏频/步频
     */
    public static final int PACE_SPORTS_DETAIL_HAS_GPS = 0x01;
    public static final int PACE_SPORTS_DETAIL_HAS_RTSPEED = 0x02;
    public static final int PACE_SPORTS_DETAIL_HAS_RTHRM = 0x04;
    public static final int PACE_SPORTS_DETAIL_HAS_RTSTEPRATE = 0x08;


    /**
     * fromValue never assigns id; only setId does, so it stays 0 unless a caller sets it.
     */
    int id;
    int type;
    /**
     * Both times are read from the record as longs and narrowed to int, then shown through
     * TimeTools.getTimeString in toString.
     */
    int startTime;
    int endTime;
    /**
     * Bit set tested by the has* methods; any bits outside the four flag constants are kept but
     * ignored.
     */
    int detailDataFlag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public int getDetailDataFlag() {
        return detailDataFlag;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public boolean hasGps() {
        // A set bit means the data is present. For example, with detailDataFlag 0x05 hasGps and
        // hasRealtimeHeartrate return true, while hasSpeed and hasSteprate return false.
        return ((detailDataFlag & PACE_SPORTS_DETAIL_HAS_GPS) == 0) ? false : true;
    }

    public boolean hasRealtimeHeartrate() {
        return ((detailDataFlag & PACE_SPORTS_DETAIL_HAS_RTHRM) == 0) ? false : true;
    }

    public boolean hasSpeed() {
        return ((detailDataFlag & PACE_SPORTS_DETAIL_HAS_RTSPEED) == 0) ? false : true;
    }

    public boolean hasSteprate() {
        return ((detailDataFlag & PACE_SPORTS_DETAIL_HAS_RTSTEPRATE) == 0) ? false : true;
    }

    /**
     * Reads the shared header from positions 0 to 3 and returns false, leaving the fields
     * unchanged, when data is not an array or has fewer than four elements; extra elements are
     * left for subclasses.
     */
    boolean fromValue(Value data) {
        boolean ret = false;
        if (data.isArrayValue()) {
            if (data.asArrayValue().size() >= 4) {
                ret = true;
                type = data.asArrayValue().get(0).asIntegerValue().asInt();
                detailDataFlag = data.asArrayValue().get(1).asIntegerValue().asInt();
                // The cast keeps only the low 32 bits of the long, so a value above
                // Integer.MAX_VALUE would wrap to a negative number.
                startTime = (int) data.asArrayValue().get(2).asIntegerValue().asLong();
                endTime = (int) data.asArrayValue().get(3).asIntegerValue().asLong();
            }
        }
        return ret;
    }

    /**
     * Appends one object to result for each valid nested record, in input order, and never clears
     * or sorts result. A non-array or empty input adds nothing.
     */
    public static void addToResult(Value data, List<SportsHistory> result) {
        if (!data.isArrayValue()) {
            return;
        }

        if (data.asArrayValue().size() < 1) {
            return;
        }

        List<Value> sportsHistory = data.asArrayValue().list();
        for (Value item : sportsHistory) {
            if (item.isArrayValue()) {
                // The first element of each nested array picks the subclass; nested entries that
                // are not arrays are skipped.
                int type = item.asArrayValue().get(0).asIntegerValue().asInt();
                SportsHistory history = null;
                switch (type) {
                    // Records of type 0 are dropped without being parsed.
                    case PACE_SPORTS_NONE:
                        break;
                    case PACE_SPORTS_RIDING:
                        history = new RidingHistory();
                        // The object is added only when its fromValue returns true, so a record
                        // the subclass rejects is left out of result.
                        if (history.fromValue(item)) {
                            result.add(history);
                        }
                        break;
                    case PACE_SPORTS_RUNNING_DEFAT:
                    case PACE_SPORTS_WALK:
                    case PACE_SPORTS_RUNNING:
                    case PACE_SPORTS_RUNNING_INDOOR:
                        history = new RunningHistory();
                        if (history.fromValue(item)) {
                            result.add(history);
                        }
                        break;
                    case PACE_SPORTS_SWIMMING:
                        history = new SwimmingHistory();
                        if (history.fromValue(item)) {
                            result.add(history);
                        }
                        break;
                    case PACE_SPORTS_FREE_TRAINNING:
                        history = new FreeTrainningHistory();
                        if (history.fromValue(item)) {
                            result.add(history);
                        }
                        break;
                    case PACE_SPORTS_TRAINING_DEEP_SQUAT:
                        history = new DeepSquatFitnessHistory();
                        if (history.fromValue(item)) {
                            result.add(history);
                        }
                        break;
                    case PACE_SPORTS_TRAINING_JUMPING_JACK:
                        history = new JumpingJackFitnessHistory();
                        if (history.fromValue(item)) {
                            result.add(history);
                        }
                        break;
                    // Unrecognised type codes are skipped without error, so newer record kinds
                    // disappear from the result.
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Empty by default; subclasses override it to append their own fields after the shared header
     * in toString.
     */
    protected void addPrintString(StringBuilder builder) {
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Type 0 and unknown codes get the default label.
        switch (type) {
            case PACE_SPORTS_WALK:
                builder.append("健走");
                break;
            case PACE_SPORTS_RUNNING:
                builder.append("室外跑步");
                break;
            case PACE_SPORTS_RUNNING_INDOOR:
                builder.append("室内跑步");
                break;
            case PACE_SPORTS_RIDING:
                builder.append("骑行");
                break;
            case PACE_SPORTS_SWIMMING:
                builder.append("游泳");
                break;
            case PACE_SPORTS_FREE_TRAINNING:
                builder.append("自由训练");
                break;
            case PACE_SPORTS_RUNNING_DEFAT:
                builder.append("减脂跑");
                break;
            case PACE_SPORTS_TRAINING_DEEP_SQUAT:
                builder.append("深蹲");
                break;
            case PACE_SPORTS_TRAINING_JUMPING_JACK:
                builder.append("开合跳");
                break;
            default:
                builder.append("未知");
                break;
        }

        // The numeric type is printed after the label, so even an unknown code stays visible in
        // the output.
        builder.append(" -- type: " + type + ", ");
        builder.append("startTime: " + startTime + "-" + TimeTools.getTimeString(startTime) + ", ");
        builder.append("endTime: " + endTime + "-" + TimeTools.getTimeString(endTime) + ", ");
        builder.append("hasGps: " + hasGps() + ", ");
        builder.append("hasRealtimeHeartrate: " + hasRealtimeHeartrate() + ", ");
        builder.append("hasSpeed: " + hasSpeed() + ", ");
        builder.append("hasSteprate: " + hasSteprate() + ", ");

        // Subclass text comes last, after the trailing ", " of the steprate entry.
        addPrintString(builder);
        return builder.toString();
    }

    @Override
    public int compareTo(@NonNull SportsHistory another) {
        if (null != another) {
            if (this.startTime > another.getStartTime()) {
                return -1;
            } else if (this.startTime < another.getStartTime()) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return 1;
        }
    }

}
