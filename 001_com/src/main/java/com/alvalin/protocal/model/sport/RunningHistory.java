/*
 * Extends SportsHistory with a run's distance, duration, energy, average speed, total steps,
 * average heart rate, heart-rate zone list, per-kilometre speed list and altitude. fromValue lets
 * the superclass read the msgpack array first, then reads positions 4 to 11, with altitude at
 * position 12 optional. Both lists are filled only when their position holds an array, and values
 * are appended, never replaced. Setters let the fields be built by hand instead of parsed.
 */
package com.alvalin.protocal.model.sport;

import java.util.ArrayList;
import java.util.List;

import org.msgpack.value.Value;

public class RunningHistory extends SportsHistory {

    int distance;
    int duration;
    int energy;
    int aveSpeed;
    int totalSteps;
    int aveHrm;
    /**
     * Both lists start empty and can be replaced through their setters; fromValue appends to
     * whichever list object is current.
     */
    List<Integer> hrmFiveRigon = new ArrayList<Integer>();
    List<Integer> speedPerKm = new ArrayList<Integer>();
    int altitude;

    @Override
    protected void addPrintString(StringBuilder sBuilder) {

        sBuilder.append("distance: " + distance + ", ");
        sBuilder.append("duration: " + duration + ", ");
        sBuilder.append("energy: " + energy + ", ");
        sBuilder.append("aveSpeed: " + aveSpeed + ", ");
        sBuilder.append("totalSteps: " + totalSteps + ", ");
        sBuilder.append("aveHrm: " + aveHrm + ", ");
        sBuilder.append("hrmFiveRigon: " + hrmFiveRigon + ", ");
        sBuilder.append("speedPerKm: " + speedPerKm + ", ");
        sBuilder.append("altitude: " + altitude + ", ");

    }

    @Override
    boolean fromValue(Value value) {

        // The superclass result is ignored; this method returns true once positions 4 to 11 parse.
        super.fromValue(value);

        // Positions 4 to 9 map in order to distance, duration, energy, aveSpeed, totalSteps and
        // aveHrm. An array shorter than 12 elements throws from get before returning.
        this.distance = value.asArrayValue().get(4).asIntegerValue().asInt();
        this.duration = value.asArrayValue().get(5).asIntegerValue().asInt();
        this.energy = value.asArrayValue().get(6).asIntegerValue().asInt();
        this.aveSpeed = value.asArrayValue().get(7).asIntegerValue().asInt();
        this.totalSteps = value.asArrayValue().get(8).asIntegerValue().asInt();
        this.aveHrm = value.asArrayValue().get(9).asIntegerValue().asInt();

        // Position 10 holds the heart-rate zones; a non-array there leaves the list as it was.
        if (value.asArrayValue().get(10).isArrayValue()) {
            for (Value val : value.asArrayValue().get(10).asArrayValue().list()) {
                this.hrmFiveRigon.add(val.asIntegerValue().asInt());
            }
        }
        // Position 11 holds per-kilometre speeds, for example [300, 310] appends 300 then 310
        // after any values already present.
        if (value.asArrayValue().get(11).isArrayValue()) {
            for (Value val : value.asArrayValue().get(11).asArrayValue().list()) {
                this.speedPerKm.add(val.asIntegerValue().asInt());
            }
        }
        // Altitude is optional: with exactly 12 elements it keeps its current value, which starts
        // at 0.
        if (value.asArrayValue().size() >= 13) {
            this.altitude = value.asArrayValue().get(12).asIntegerValue().asInt();
        }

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

    public int getTotalSteps() {
        return totalSteps;
    }

    public int getAveHrm() {
        return aveHrm;
    }

    public List<Integer> getHrmFiveRigon() {
        return hrmFiveRigon;
    }

    public List<Integer> getSpeedPerKm() {
        return speedPerKm;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public void setAveSpeed(int aveSpeed) {
        this.aveSpeed = aveSpeed;
    }

    public void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    public void setAveHrm(int aveHrm) {
        this.aveHrm = aveHrm;
    }

    /**
     * Replaces the list object itself. A later fromValue appends into it, and a null list makes
     * that call throw once position 10 is an array.
     */
    public void setHrmFiveRigon(List<Integer> hrmFiveRigon) {
        this.hrmFiveRigon = hrmFiveRigon;
    }

    /**
     * Replaces the list object itself; a null list makes a later fromValue throw once position 11
     * is an array.
     */
    public void setSpeedPerKm(List<Integer> speedPerKm) {
        this.speedPerKm = speedPerKm;
    }

    public int getAltitude() {
        return altitude;
    }

    public void setAltitude(int altitude) {
        this.altitude = altitude;
    }

}
