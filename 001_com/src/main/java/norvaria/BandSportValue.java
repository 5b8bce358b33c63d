/*
 * Holds two int step counts, bgStep and curStep, as a JCE struct under tags 0 and 1. readFrom
 * reads both tags as optional with the current values as defaults. equals compares both, and
 * displaySimple separates the two values.
 */
package norvaria;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BandSportValue extends JceStruct implements Cloneable{
	public BandSportValue() {

	}

	/**
	 * bgStep comes first, matching its tag 0; swapping the arguments would silently swap the
	 * counts, since both are int.
	 */
	public BandSportValue(int bgStep, int curStep) {
		this.bgStep = bgStep;
		this.curStep = curStep;
	}

	public String className() {
		return "norvaria.BandSportValue";
	}

	public String fullClassName() {
		return "norvaria.BandSportValue";
	}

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

	public boolean equals(Object o) {
		if(null == o)
		{
			return false;
		}

		BandSportValue t = (BandSportValue) o;
		return (JceUtil.equals(this.bgStep, t.bgStep)) && (JceUtil.equals(this.curStep, t.curStep));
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
		// bgStep goes under tag 0 and curStep under tag 1, the same numbers readFrom asks for.
		_os.write(this.bgStep, 0);
		_os.write(this.curStep, 1);
	}

	public void readFrom(JceInputStream _is) {
		// With the current value as default and the tag optional, a message lacking tag 0 or 1
		// leaves that count unchanged, 0 on a new instance.
		this.bgStep = _is.read(this.bgStep, 0, false);
		this.curStep = _is.read(this.curStep, 1, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.bgStep, "bgStep");
		_ds.display(this.curStep, "curStep");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.bgStep, true);
		_ds.displaySimple(this.curStep, false);
	}

}
