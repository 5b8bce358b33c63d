/*
 * Groups a list of GpsInfo points with a timestamp and an interval value; toString reports only
 * how many points there are.
 */
package com.alvalin.protocal.model.gps;

import java.util.List;

public class PaceGpsResult {
	int timeStamp = 0;
	int intervel = 0;

	/**
	 * May be null until setGpsList is called; toString treats null as a count of 0.
	 */
	List<GpsInfo> mGpsList;
	
	public List<GpsInfo> getGpsList() {
		return mGpsList;
	}

	public void setGpsList(List<GpsInfo> mGpsList) {
		this.mGpsList = mGpsList;
	}

	public int getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(int timeStamp) {
		this.timeStamp = timeStamp;
	}

	public int getIntervel() {
		return intervel;
	}

	public void setIntervel(int intervel) {
		this.intervel = intervel;
	}
	
	public String toString(){
		StringBuilder sBuilder = new StringBuilder();

		sBuilder.append("count ").append(mGpsList == null ? 0 : mGpsList.size());

		return sBuilder.toString();
	}
}
