/*
 * Sends a single int, iTargetStep, as a JCE struct under tag 0. writeTo and readFrom share that
 * tag, and readFrom treats it as optional. equals compares only this value, and display labels it
 * iTargetStep.
 */
package norvaria;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BandTargetStepReminderReq extends JceStruct implements Cloneable{
	public BandTargetStepReminderReq() {

	}

	public BandTargetStepReminderReq(int iTargetStep) {
		this.iTargetStep = iTargetStep;
	}

	public String className() {
		return "norvaria.BandTargetStepReminderReq";
	}

	public String fullClassName() {
		return "norvaria.BandTargetStepReminderReq";
	}

	public int getITargetStep() {
		return iTargetStep;
	}

	public void setITargetStep(int iTargetStep) {
		this.iTargetStep = iTargetStep;
	}
	/**
	 * Defaults to 0, and readFrom keeps that value when tag 0 is absent.
	 */
	public int iTargetStep = 0;

	public boolean equals(Object o) {
		if(null == o)
		{
			return false;
		}

		BandTargetStepReminderReq t = (BandTargetStepReminderReq) o;
		return (JceUtil.equals(this.iTargetStep, t.iTargetStep));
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
		// Tag 0 here must match the tag in readFrom so the value is found on decode.
		_os.write(this.iTargetStep, 0);
	}

	public void readFrom(JceInputStream _is) {
		// The current iTargetStep is the fallback, and false makes the tag optional, so an empty
		// message leaves the target as it was.
		this.iTargetStep = _is.read(this.iTargetStep, 0, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iTargetStep, "iTargetStep");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.iTargetStep, false);
	}

}
