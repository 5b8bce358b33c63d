package com.tencent.tws.devicemanager.sports.data;

import com.amap.api.maps2d.model.LatLng;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MarkPosition implements Serializable {
	private static final long serialVersionUID = 1L;
	private LatLng latlng;
	private long time;

	public void setLatlng(LatLng latlng) {
		this.latlng = latlng;
	}

	public void setTime(long time) {
		this.time = time;
	}

}
