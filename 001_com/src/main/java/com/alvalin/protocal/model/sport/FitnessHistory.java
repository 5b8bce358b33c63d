/*
 * Extends SportsHistory with a fitness session's duration, energy, average heart rate, heart-rate
 * zone list and a count. fromValue first lets the superclass read the msgpack array, then reads
 * positions 4 to 8, treating position 7 as a list only when it is an array. An array with fewer
 * than 9 elements throws from get.
 */
package com.alvalin.protocal.model.sport;

import java.util.ArrayList;
import java.util.List;

import org.msgpack.value.Value;

public class FitnessHistory extends SportsHistory {

	int duration;
	int energy;
	int aveHrm;
	int count;
	List<Integer> hrmFiveRigon = new ArrayList<Integer>();

	@Override
	protected void addPrintString(StringBuilder sBuilder) {
		sBuilder.append("duration: " + duration + ", ");
		sBuilder.append("energy: " + energy + ", ");
		sBuilder.append("aveHrm: " + aveHrm + ", ");
		sBuilder.append("hrmFiveRigon: " + hrmFiveRigon + ", ");
		sBuilder.append("count: " + count + ", ");
	}

	@Override
	boolean fromValue(Value value) {

		// The superclass result is ignored; this method returns true whenever positions 4 to 8
		// parse without throwing.
		super.fromValue(value);

		this.duration = value.asArrayValue().get(4).asIntegerValue().asInt();
		this.energy = value.asArrayValue().get(5).asIntegerValue().asInt();
		this.aveHrm = value.asArrayValue().get(6).asIntegerValue().asInt();

		if (value.asArrayValue().get(7).isArrayValue()) {
			// Values are appended to the existing list, so calling fromValue twice on one object
			// accumulates zone values.
			for (Value val : value.asArrayValue().get(7).asArrayValue().list()) {
				this.hrmFiveRigon.add(val.asIntegerValue().asInt());
			}
		}

		this.count = value.asArrayValue().get(8).asIntegerValue().asInt();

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

	@Override
	public boolean hasRealtimeHeartrate() {
		return false;
	}

	public List<Integer> getHrmFiveRigon() {
		return hrmFiveRigon;
	}

}
