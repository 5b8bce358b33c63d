/*
 * Holds one GPS fix and fills it from a msgpack array of floats. fromValue reads latitude and
 * longitude from positions 0 and 1, and altitude from position 2 when present. Input that is not
 * an array, or has fewer than two elements, leaves every field untouched and returns false.
 */
package com.alvalin.protocal.model.gps;

import org.msgpack.value.Value;

public class GpsInfo {

	/**
	 * Coordinates stay 0 until fromValue or a setter assigns them.
	 */
	double latitude = 0;
	double longitude = 0;
	double altitude = 0;

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getAltitude() {
		return altitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setAltitude(double altitude) {
		this.altitude = altitude;
	}
	
	
	public boolean fromValue(Value value) {
		boolean res = true;
		if (value.isArrayValue()) {
			if (value.asArrayValue().size() >= 2) {
				this.latitude = value.asArrayValue().get(0).asFloatValue().toDouble();
				this.longitude = value.asArrayValue().get(1).asFloatValue().toDouble();

				// A two-element array keeps the previous altitude, which is 0 on a fresh object.
				if (value.asArrayValue().size() > 2) {
					this.altitude = value.asArrayValue().get(2).asFloatValue().toDouble();
				}

			} else {
				res = false;
			}
		} else {
			res = false;
		}

		return res;
	}
	
	@Override
	public String toString() {
		StringBuilder sBuilder = new StringBuilder();

		sBuilder.append("latitude " + latitude + ",");
		sBuilder.append("longitude " + longitude + ",");
		sBuilder.append("altitude " + altitude);

		return sBuilder.toString();
	}
}
