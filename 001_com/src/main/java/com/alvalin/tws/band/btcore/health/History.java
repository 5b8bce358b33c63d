/*
 * Holds an evenly spaced series of samples: a start timestamp, an interval, a count, and one value
 * per sample. Both formatters compute each sample's time as timeStamp + i * intervel * 60, so with
 * timeStamp 1000 and intervel 5 the third sample falls at 1600.
 */
package com.alvalin.tws.band.btcore.health;

import com.alvalin.tws.band.btcore.utils.TimeTools;

import java.util.ArrayList;

public class History {
	/**
	 * Drives both loops and should not exceed dataArray.length; reading past the end of the array
	 * is caught by both formatters.
	 */
	int item_count;
	long timeStamp;
	int intervel;
	int[] dataArray;

	@Override
	public String toString() {
		return "timeStamp: " + timeStamp + ", item_count " + item_count + ", intervel "
				+ intervel;
	}

	public String toHistoryString(String historyType) {
		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append(historyType);
		strBuffer.append(" History: ");
		try {
			long curr_timeStamp = timeStamp;
			// A negative count skips this branch, but the loop then runs zero times, so only the
			// header is returned.
			if (item_count == 0) {
				strBuffer.append("No Data");
			} else {
				for (int i = 0; i < item_count; i++) {
					strBuffer.append("\r\n");
					strBuffer.append("Time: ");
					strBuffer.append(TimeTools.getTimeString(curr_timeStamp));
					strBuffer.append(", data: ");
					strBuffer.append(dataArray[i]);
					// intervel * 60 is computed in int before being added to the long timestamp.
					curr_timeStamp += intervel * 60;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			strBuffer.setLength(0);
			strBuffer.append(historyType);
			strBuffer.append(" History: Error Data");
		}
		return strBuffer.toString();
	}

	public void formatToStrArray(ArrayList<String> arrayList) {
		try {
			// The list is cleared first. If an exception occurs midway, the lines already added
			// stay in the list, and a null list is caught without adding anything.
			arrayList.clear();
			long curr_timeStamp = timeStamp;
			if (item_count != 0) {
				StringBuffer strBuffer = new StringBuffer();
				for (int i = 0; i < item_count; i++) {
					strBuffer.delete(0, strBuffer.length());
					strBuffer.append(TimeTools.getTimeString(curr_timeStamp));
					strBuffer.append(", data: ");
					strBuffer.append(dataArray[i]);
					arrayList.add(strBuffer.toString());
					curr_timeStamp += intervel * 60;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getItem_count() {
		return item_count;
	}

	public void setItem_count(int item_count) {
		this.item_count = item_count;
	}

	public int[] getDataArray() {
		return dataArray;
	}

	public void setDataArray(int[] dataArray) {
		this.dataArray = dataArray;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public int getIntervel() {
		return intervel;
	}

	public void setIntervel(int intervel) {
		this.intervel = intervel;
	}

}
