/*
 * Holds one day's step data as a Jce struct: a timestamp, two int step counts and a list of
 * StepPerMin entries, written under tags 0 to 3. readFrom reads all four tags as optional. It
 * decodes the list against a static template that holds one StepPerMin instance, so the stream
 * knows to read StepPerMin elements. writeTo leaves out tag 3 when the list is null. equals and
 * the display methods cover the same four fields in tag order.
 */
package TRom.pacesportstep;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class StepPerDay extends JceStruct implements Cloneable {

	public long timeStamp = 0;
	public int BJTZStep = 0;
	public int OtherTZStep = 0;
	/**
	 * Null by default, which makes writeTo skip tag 3.
	 */
	public ArrayList<StepPerMin> vtStepPerMin = null;

	public StepPerDay() {
	}

	/**
	 * Keeps the given list reference as it is, so the caller and this record share one list.
	 */
	public StepPerDay(long timeStamp, int BJTZStep, int OtherTZStep, ArrayList<StepPerMin> vtStepPerMin) {
		this.timeStamp = timeStamp;
		this.BJTZStep = BJTZStep;
		this.OtherTZStep = OtherTZStep;
		this.vtStepPerMin = vtStepPerMin;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		StepPerDay t = (StepPerDay) o;
		// Compares the list with JceUtil.equals along with the timestamp and the two step counts.
		return (JceUtil.equals(this.timeStamp, t.timeStamp) && JceUtil.equals(this.BJTZStep, t.BJTZStep)
				&& JceUtil.equals(this.OtherTZStep, t.OtherTZStep) && JceUtil.equals(this.vtStepPerMin, t.vtStepPerMin));
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.timeStamp, 0);
		_os.write(this.BJTZStep, 1);
		_os.write(this.OtherTZStep, 2);
		if (this.vtStepPerMin != null) {
			_os.write(this.vtStepPerMin, 3);
		}
	}

	/**
	 * Shared static template, created on the first readFrom and reused by all later reads.
	 */
	static ArrayList<StepPerMin> cache_vtStepPerMin;

	@Override
	public void readFrom(JceInputStream _is) {
		// Every read is optional with the current value as the fallback; with tag 1 absent,
		// BJTZStep keeps its prior value, which is 0 on a new object.
		this.timeStamp = _is.read(this.timeStamp, 0, false);
		this.BJTZStep = _is.read(this.BJTZStep, 1, false);
		this.OtherTZStep = _is.read(this.OtherTZStep, 2, false);
		// prototype list telling the stream the element type
		if (cache_vtStepPerMin == null) {
			cache_vtStepPerMin = new java.util.ArrayList<StepPerMin>();
			StepPerMin temp = new StepPerMin();
			cache_vtStepPerMin.add(temp);
		}
		// Unchecked cast to the template's list type, and a missing tag 3 is allowed because
		// required is false.
		this.vtStepPerMin = (ArrayList<StepPerMin>) _is.read(cache_vtStepPerMin, 3, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.timeStamp, "timeStamp");
		_ds.display(this.BJTZStep, "BJTZStep");
		_ds.display(this.OtherTZStep, "OtherTZStep");
		_ds.display(this.vtStepPerMin, "vtStepPerMin");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.timeStamp, true);
		_ds.displaySimple(this.BJTZStep, true);
		_ds.displaySimple(this.OtherTZStep, true);
		_ds.displaySimple(this.vtStepPerMin, false);
	}

	/**
	 * Returns the name including the pacesportstep package, the same string as fullClassName.
	 */
	public String className() {
		return "TRom.pacesportstep.StepPerDay";
	}

	public String fullClassName() {
		return "TRom.pacesportstep.StepPerDay";
	}

	public long getTimeStamp() {
		return this.timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public int getBJTZStep() {
		return this.BJTZStep;
	}

	public void setBJTZStep(int BJTZStep) {
		this.BJTZStep = BJTZStep;
	}

	public int getOtherTZStep() {
		return this.OtherTZStep;
	}

	public void setOtherTZStep(int OtherTZStep) {
		this.OtherTZStep = OtherTZStep;
	}

	public ArrayList<StepPerMin> getVtStepPerMin() {
		return this.vtStepPerMin;
	}

	public void setVtStepPerMin(ArrayList<StepPerMin> vtStepPerMin) {
		this.vtStepPerMin = vtStepPerMin;
	}
}
