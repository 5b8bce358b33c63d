/*
 * Holds a run of evenly spaced readings starting at timeStamp and formats each as a line of time
 * and value. Each step adds intervel * 60 to a running time. For example, with timeStamp 1000,
 * intervel 5 and item_count 3, the entries are stamped 1000, 1300 and 1600. item_count, not
 * dataArray.length, decides how many entries are read.
 */
package com.alvalin.protocal.model.health;

import com.alvalin.protocal.utils.TimeTools;

import java.util.ArrayList;

public class History {
	public int item_count;
	public int[] dataArray;
	public long timeStamp;

	public int intervel;

	public String toHistoryString(String tag) {

		StringBuffer strBuf = new StringBuffer();
		strBuf.append(tag).append(" History: ");

		try {
			long ts = timeStamp;

			// A count larger than dataArray, or a null array with a nonzero count, throws inside
			// the try and the whole result becomes the error string.
			if (item_count == 0) {
				strBuf.append("No Data");
			} else {
				for (int i = 0; i < item_count; i++) {
					strBuf.append("\r\n");
					strBuf.append("Time: ").append(TimeTools.getTimeString(ts));
					strBuf.append(", data: ").append(dataArray[i]);
					// intervel * 60 is computed in int before it is added to the long running
					// time.
					ts += intervel * 60;
				}
			}
		} catch (Exception e) {
			return tag + " History: Error Data";
		}

		return strBuf.toString();
	}

	/**
	 * Clears the caller's list first, then adds one string per item. If an exception occurs, the
	 * entries added so far stay in the list and the error is only printed.
	 */
	public void formatToStrArray(ArrayList<String> strArray) {
		try {
			long ts = timeStamp;

			strArray.clear();
			if (item_count != 0) {
				StringBuffer strBuf = new StringBuffer();
				for (int i = 0; i < item_count; i++) {
					// One buffer is reused and emptied on each pass, so each line holds only its
					// own entry.
					strBuf.delete(0, strBuf.length());
					strBuf.append(TimeTools.getTimeString(ts));
					strBuf.append(", data: ").append(dataArray[i]);
					strArray.add(strBuf.toString());
					ts += intervel * 60;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getItem_count() {
		return item_count;
	}

	public void setItem_count(int count) {
		this.item_count = count;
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

	/**
	 * Prints every element of dataArray whatever item_count says, and reports the array length
	 * separately from item_count.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("timeStamp " + timeStamp);
		sb.append(", interval " + intervel);
		sb.append(", item_count " + item_count);
		sb.append(", data count" + (dataArray == null ? 0 : dataArray.length));
		sb.append(" [");

		if (dataArray != null) {
			for (int v : dataArray) {
				sb.append(v + ",");
			}
		}
		sb.append("]");

		return sb.toString();
	}
}
