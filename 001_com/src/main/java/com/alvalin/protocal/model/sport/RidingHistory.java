/*
 * Extends SportsHistory with a ride's distance, duration, energy, average and fastest speed,
 * average heart rate, heart-rate zone list, valid duration and altitude. fromValue lets the
 * superclass read the msgpack array first, then reads positions 4 to 11 in fixed order, with
 * altitude at position 12 optional. Positions 4 to 11 must all be present, or get throws.
 * addPrintString appends each field as "name: value, " for the superclass's text output.
 */
package com.alvalin.protocal.model.sport;

import java.util.ArrayList;
import java.util.List;

import org.msgpack.value.Value;

public class RidingHistory extends SportsHistory {

    int distance;
    int duration;
    int energy;
    int aveSpeed;
    int fastedSpeed;
    int aveHrm;
    int validDuration;
    int altitude;
    List<Integer> hrmFiveRigon = new ArrayList<Integer>();

    List<Integer> speedPerKm = new ArrayList<Integer>();

    @Override
    protected void addPrintString(StringBuilder sBuilder) {

        sBuilder.append("distance: " + distance + ", ");
        sBuilder.append("duration: " + duration + ", ");
        sBuilder.append("energy: " + energy + ", ");
        sBuilder.append("aveSpeed: " + aveSpeed + ", ");
        sBuilder.append("fastedSpeed: " + fastedSpeed + ", ");
        sBuilder.append("aveHrm: " + aveHrm + ", ");
        sBuilder.append("hrmFiveRigon: " + hrmFiveRigon + ", ");
        sBuilder.append("speedPerKm: " + speedPerKm + ", ");
        sBuilder.append("validDuration: " + validDuration + ", ");
        sBuilder.append("altitude: " + altitude + ", ");

    }

    @Override
    boolean fromValue(Value value) {

        // The superclass result is ignored; this method returns true once positions 4 to 11 parse.
        super.fromValue(value);

        // Positions 4 to 9 map in order to distance, duration, energy, aveSpeed, fastedSpeed and
        // aveHrm, and each must be an integer or asIntegerValue throws.
        this.distance = value.asArrayValue().get(4).asIntegerValue().asInt();
        this.duration = value.asArrayValue().get(5).asIntegerValue().asInt();
        this.energy = value.asArrayValue().get(6).asIntegerValue().asInt();
        this.aveSpeed = value.asArrayValue().get(7).asIntegerValue().asInt();
        this.fastedSpeed = value.asArrayValue().get(8).asIntegerValue().asInt();
        this.aveHrm = value.asArrayValue().get(9).asIntegerValue().asInt();

        // Position 10 fills the zone list only when it is an array. Entries are appended, so
        // repeated calls on one object accumulate values.
        if (value.asArrayValue().get(10).isArrayValue()) {
            for (Value val : value.asArrayValue().get(10).asArrayValue().list()) {
                this.hrmFiveRigon.add(val.asIntegerValue().asInt());
            }
        }

        // validDuration sits after the zone list at position 11, so an array of exactly 12
        // elements is the shortest accepted.
        this.validDuration = value.asArrayValue().get(11).asIntegerValue().asInt();

        // Altitude is optional: a 12-element array leaves it at its current value, which is 0 on a
        // fresh object, while 13 or more elements read position 12.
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

    public int getFastedSpeed() {
        return fastedSpeed;
    }

    public int getAveHrm() {
        return aveHrm;
    }

    public int getValidDuration() {
        return validDuration;
    }

    public List<Integer> getHrmFiveRigon() {
        return hrmFiveRigon;
    }

    public int getAltitude() {
        return altitude;
    }

    public void setAltitude(int altitude) {
        this.altitude = altitude;
    }

}
