/*
 * Swimming record that extends the shared sport header with totals read from fixed positions 4 to
 * 10 of the same msgpack array, plus an optional list of per-stroke segments at position 13.
 * addToResult creates it for type 5, and its fromValue fills the base fields first and then the
 * swimming fields. addPrintString appends these values to the base toString.
 */
package com.alvalin.protocal.model.sport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.msgpack.value.Value;

public class SwimmingHistory extends SportsHistory {
    /**
     * Stroke codes that SwimmingDetail.type may hold, as read from element 0 of each detail entry.
     */
    public static final int SWIMMING_BREAST_STROKE = 1;            // 蛙泳
    public static final int SWIMMING_FREE_STROKE = 2;              // 自由泳
    public static final int SWIMMING_BUTTERFLY_STROKE = 3;         // 蝶泳
    public static final int SWIMMING_BACK_STROKE = 4;              // 仰泳

    /**
     * One stroke segment holding its stroke type and duration. The count accessors store nothing:
     * getCount always returns 0 and setCount discards its argument.
     */
    public static class SwimmingDetail {
        int type;
        int duration;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCount() {
            return 0;
        }

        public void setCount(int count) {
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        @Override
        public String toString() {
            return "type: " + type + ", " + "cost " + duration + " m";
        }
    }

    /**
     * Totals filled from array positions 4 to 10, in declaration order from distance to width.
     */
    int distance;
    int duration;
    int energy;
    int aveSpeed;
    int validDuration;
    int swimmingCount;
    int width;
    /**
     * Created along with the object, so getSwimmingDetailEx never returns null; each fromValue
     * call appends to it rather than replacing it.
     */
    List<SwimmingDetail> swimmingDetail = new ArrayList<SwimmingDetail>();

    public SwimmingHistory() {

    }

    @Override
    protected void addPrintString(StringBuilder builder) {
        builder.append("distance: " + distance + ", ");
        builder.append("duration: " + duration + ", ");
        builder.append("energy: " + energy + ", ");
        builder.append("aveSpeed: " + aveSpeed + ", ");
        builder.append("validDuration: " + validDuration + ", ");
        builder.append("swimmingCount: " + swimmingCount + ", ");
        builder.append("width: " + width + ", ");
        builder.append("detail: " + swimmingDetail);
    }

    @Override
    boolean fromValue(Value data) {
        // The base parse fills positions 0 to 3. Positions 4 to 10 are then read unconditionally,
        // so the record needs at least 11 integer elements for the reads to succeed.
        super.fromValue(data);
        distance = data.asArrayValue().get(4).asIntegerValue().
                asInt();
        duration = data.asArrayValue().get(5).asIntegerValue().asInt();
        energy = data.asArrayValue().get(6).asIntegerValue().asInt();
        aveSpeed = data.asArrayValue().get(7).asIntegerValue().asInt();
        validDuration = data.asArrayValue().get(8).asIntegerValue().asInt();
        swimmingCount = data.asArrayValue().get(9).asIntegerValue().asInt();
        width = data.asArrayValue().get(10).asIntegerValue().asInt();
        // The detail list is optional and sits at position 13, so the array must have at least 14
        // elements; positions 11 and 12 are not read.
        if (data.asArrayValue().size() > 13) {
            List<Value> detail = data.asArrayValue().get(13).asArrayValue().list();
            for (Value value : detail) {
                if (value.isArrayValue()) {
                    List<Value> valueList = value.asArrayValue().list();
                    // Empty entries and entries that are not arrays are skipped. A kept entry
                    // supplies the type from index 0 and the duration from index 2.
                    if (valueList.size() > 0) {
                        SwimmingDetail item = new SwimmingDetail();
                        item.setType(valueList.get(0).asIntegerValue().asInt());
                        // index 1 holds the stroke count, which is not read
                        item.setDuration(valueList.get(2).asIntegerValue().asInt());
                        swimmingDetail.add(item);
                    }
                }
            }
        }

        // Returns true once every read succeeds, so addToResult adds every swimming record that
        // parses without an exception.
        return true;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public int getEnergy() {
        return energy;
    }

    public int getAveSpeed() {
        return aveSpeed;
    }

    public int getValidDuration() {
        return validDuration;
    }

    public int getSwimmingCount() {
        return swimmingCount;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Returns the live list that fromValue filled, in the record's order, so changes made by a
     * caller show up in this object.
     */
    public List<SwimmingDetail> getSwimmingDetailEx() {
        return swimmingDetail;
    }

    /**
     * Returns a new empty map on every call; the parsed segments are only available from
     * getSwimmingDetailEx.
     */
    public Map<Integer, SwimmingDetail> getSwimmingDetail() {
        return new HashMap<>();
    }

}
