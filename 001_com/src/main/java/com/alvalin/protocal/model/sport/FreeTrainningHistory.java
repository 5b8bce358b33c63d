/*
 * Extends SportsHistory with a free-training session's duration, energy, average heart rate and
 * heart-rate zone list. fromValue lets the superclass read the msgpack array first, then reads
 * positions 4 to 7. An array with fewer than 8 elements throws from get, and a non-integer at
 * positions 4 to 6 throws from asIntegerValue.
 */
package com.alvalin.protocal.model.sport;

import java.util.ArrayList;
import java.util.List;

import org.msgpack.value.Value;

public class FreeTrainningHistory extends SportsHistory {

    int duration;
    int energy;
    int aveHrm;
    List<Integer> hrmFiveRigon = new ArrayList<Integer>();

    @Override
    protected void addPrintString(StringBuilder sBuilder) {

    		sBuilder.append("duration: " + duration + ", ");
    		sBuilder.append("energy: " + energy + ", ");
    		sBuilder.append("aveHrm: " + aveHrm + ", ");
    		sBuilder.append("hrmFiveRigon: " + hrmFiveRigon + ", ");

    }

    @Override
    boolean fromValue(Value value) {

        // The superclass result is ignored; this method returns true once its own positions parse.
        super.fromValue(value);

        this.duration = value.asArrayValue().get(4).asIntegerValue().asInt();
        this.energy = value.asArrayValue().get(5).asIntegerValue().asInt();
        this.aveHrm = value.asArrayValue().get(6).asIntegerValue().asInt();

        // When position 7 is not an array the zone list is left as it was. Entries are appended,
        // so a second call on the same object adds to the earlier values.
        if (value.asArrayValue().get(7).isArrayValue()) {
            for (Value val : value.asArrayValue().get(7).asArrayValue().list()) {
                this.hrmFiveRigon.add(val.asIntegerValue().asInt());
            }
        }

        return true;
    }

    public int getDuration() {
        return duration;
    }

    public int getEnergy() {
        return energy;
    }

    public int getAveHrm() {
        return aveHrm;
    }

    public List<Integer> getHrmFiveRigon() {
        return hrmFiveRigon;
    }

}
