/*
 * Holds one NBA game entry as seven plain ints and turns it into a MessagePack array for sending.
 * Team ids are kept as int constants; a caller fills the fields through the setters and then calls
 * addToValue to append the entry to a shared list, so several entries become an array of arrays.
 */
package com.alvalin.protocal.common;

import java.util.ArrayList;

import org.msgpack.value.Value;
import org.msgpack.value.ValueFactory;

public class NbaInfo {
    /**
     * Team id constants; the run from 1 to 30 leaves out 3, and NBA_Nets is 182.
     */
    public static final int NBA_Celtics = 1;
    public static final int NBA_HEAT = 2;
    public static final int NBA_Knicks = 4;
    public static final int NBA_Magic = 5;
    public static final int NBA_76ers = 6;
    public static final int NBA_Wizards = 7;
    public static final int NBA_Hawks = 8;
    public static final int NBA_Bulls = 9;
    public static final int NBA_Cavaliers = 10;
    public static final int NBA_Pistons = 11;
    public static final int NBA_Pacers = 12;
    public static final int NBA_Bucks = 13;
    public static final int NBA_Pelicans = 14;
    public static final int NBA_Raptors = 15;
    public static final int NBA_TheLoneRanger =16;

    public static final int NBA_Nuggets = 17;
    public static final int NBA_Rockets = 18;
    public static final int NBA_Grizzlies = 19;
    public static final int NBA_Timberwolves = 20;
    public static final int NBA_Spurs = 21;
    public static final int NBA_Jazz =22;

    public static final int NBA_Kings = 23;
    public static final int NBA_Lakers=24;
    public static final int NBA_Blazers = 25;

    public static final int NBA_Suns = 26;
    public static final int NBA_Thunder = 27;
    public static final int NBA_Warriors = 28;
    public static final int NBA_Clippers = 29;
    public static final int NBA_Hornets=30;

    public static final int NBA_Nets = 182;

    /**
     * Package-private ints that start at 0, so a fresh object with nothing set serializes as seven
     * zeros.
     */
    int status ;
    int group1 ;
    int group2 ;
    int score1 ;
    int score2 ;
    int phase;
    int time;
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getGroup1() {
        return group1;
    }

    public void setGroup1(int group1) {
        this.group1 = group1;
    }

    public int getGroup2() {
        return group2;
    }

    public void setGroup2(int group2) {
        this.group2 = group2;
    }

    public int getScore1() {
        return score1;
    }

    public void setScore1(int score1) {
        this.score1 = score1;
    }

    public int getScore2() {
        return score2;
    }

    public void setScore2(int score2) {
        this.score2 = score2;
    }

    public int getPhase() {
        return phase;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Packs the fields into one inner array and appends it to valueList, leaving earlier entries
     * in place; the order is status, group1, group2, score1, score2, time, phase, so time comes
     * before phase unlike the field order. With status 1, group1 9, group2 24, score1 100, score2
     * 98, phase 4 and time 120 the appended array is [1, 9, 24, 100, 98, 120, 4].
     */
    public void addToValue(ArrayList<Value> valueList){
        ArrayList<Value> fields = new ArrayList<Value>();
        fields.add(ValueFactory.newInteger(status));
        fields.add(ValueFactory.newInteger(group1));
        fields.add(ValueFactory.newInteger(group2));
        fields.add(ValueFactory.newInteger(score1));
        fields.add(ValueFactory.newInteger(score2));
        fields.add(ValueFactory.newInteger(time));
        fields.add(ValueFactory.newInteger(phase));

        // Adding the seven values as one nested array, not one by one, keeps each entry's fields
        // together when many entries share valueList.
        valueList.add(ValueFactory.newArray(fields));
    }
}
