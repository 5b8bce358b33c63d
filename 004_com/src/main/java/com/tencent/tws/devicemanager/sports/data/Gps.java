package com.tencent.tws.devicemanager.sports.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Gps implements Serializable {
	private static final long serialVersionUID = 1L;
	private double wgLat;
	private double wgLon;

	public double getWgLat() {
		return wgLat;
	}

	public double getWgLon() {
		return wgLon;
	}

	public Gps(double wgLat, double wgLon) {
		this.wgLat = wgLat;
		this.wgLon = wgLon;
	}

}
