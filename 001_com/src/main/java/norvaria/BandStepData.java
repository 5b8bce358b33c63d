/*
 * Carries a device step report as a JCE struct: deviceid, timestamp, bgStep, curStep and a list of
 * HistoryStepDiff, under tags 0 to 4. readFrom marks every one of the five tags as required, so a
 * message missing any of them fails to decode instead of keeping defaults. Decoding the list needs
 * the static prototype cache, which readFrom builds on first use before reading tag 4. writeTo and
 * the display methods walk the fields in the same tag order.
 */
package norvaria;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class BandStepData extends JceStruct implements Cloneable{
	public BandStepData() {

	}

	public BandStepData(String deviceid, long timestamp, int bgStep, int curStep, ArrayList<HistoryStepDiff> historyStepDiffs) {
		this.deviceid = deviceid;
		this.timestamp = timestamp;
		this.bgStep = bgStep;
		this.curStep = curStep;
		this.historyStepDiffs = historyStepDiffs;
	}

	public String className() {
		return "norvaria.BandStepData";
	}

	public String fullClassName() {
		return "norvaria.BandStepData";
	}

	public String getDeviceid() {
		return deviceid;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}
	/**
	 * Defaults to the empty string rather than null; readFrom replaces it with the decoded string.
	 */
	public String deviceid = "";

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	public long timestamp = 0L;

	public int getBgStep() {
		return bgStep;
	}

	public void setBgStep(int bgStep) {
		this.bgStep = bgStep;
	}
	public int bgStep = 0;

	public int getCurStep() {
		return curStep;
	}

	public void setCurStep(int curStep) {
		this.curStep = curStep;
	}
	public int curStep = 0;

	public ArrayList<HistoryStepDiff> getHistoryStepDiffs() {
		return historyStepDiffs;
	}

	public void setHistoryStepDiffs(ArrayList<HistoryStepDiff> historyStepDiffs) {
		this.historyStepDiffs = historyStepDiffs;
	}
	/**
	 * Starts null and is stored by reference by the constructor and setter; readFrom replaces it
	 * with the decoded list.
	 */
	public ArrayList<HistoryStepDiff> historyStepDiffs = null;

	public boolean equals(Object o) {
		if(null == o)
		{
			return false;
		}

		BandStepData t = (BandStepData) o;
		return (JceUtil.equals(this.deviceid, t.deviceid)) && (JceUtil.equals(this.timestamp, t.timestamp)) && (JceUtil.equals(this.bgStep, t.bgStep)) && (JceUtil.equals(this.curStep, t.curStep)) && (JceUtil.equals(this.historyStepDiffs, t.historyStepDiffs));
	}

	public int hashCode() {
	    try
	      {
	      throw new Exception("Need define key first!");
	      }
	    catch (Exception ex)
	      {
	      ex.printStackTrace();
	      }
	    return 0;
	}

	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.deviceid, 0);
		_os.write(this.timestamp, 1);
		_os.write(this.bgStep, 2);
		_os.write(this.curStep, 3);
		_os.write(this.historyStepDiffs, 4);
	}

	/**
	 * Shared static template for decoding tag 4, built once by readFrom; its single element guides
	 * the stream and is not handed to callers.
	 */
	static ArrayList<HistoryStepDiff> cache_historyStepDiffs;
	public void readFrom(JceInputStream _is) {
		// readString takes no default, since tag 0 is required and the old value plays no part.
		this.deviceid = _is.readString(0, true);
		// For required reads the current value only conveys the field type; a missing tag makes
		// the stream fail rather than fall back to it.
		this.timestamp = _is.read(this.timestamp, 1, true);
		this.bgStep = _is.read(this.bgStep, 2, true);
		this.curStep = _is.read(this.curStep, 3, true);
		if (cache_historyStepDiffs == null) {
			// one prototype element tells the stream which element type to decode
			cache_historyStepDiffs = new  ArrayList<HistoryStepDiff>();
			cache_historyStepDiffs.add(new HistoryStepDiff());
		}
		this.historyStepDiffs = (ArrayList<HistoryStepDiff>)_is.read(cache_historyStepDiffs, 4, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.deviceid, "deviceid");
		_ds.display(this.timestamp, "timestamp");
		_ds.display(this.bgStep, "bgStep");
		_ds.display(this.curStep, "curStep");
		_ds.display(this.historyStepDiffs, "historyStepDiffs");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Every field but historyStepDiffs passes true, so a separator follows each of the first
		// four values.
		_ds.displaySimple(this.deviceid, true);
		_ds.displaySimple(this.timestamp, true);
		_ds.displaySimple(this.bgStep, true);
		_ds.displaySimple(this.curStep, true);
		_ds.displaySimple(this.historyStepDiffs, false);
	}

}
