/*
 * Holds three int settings, enabled, startTime and endTime, as a JCE struct written and read under
 * tags 0, 1 and 2 in that order. All three reads are optional, so a partial message leaves the
 * missing fields at their prior values. equals compares all three, and the display methods print
 * them in tag order.
 */
package norvaria;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BandNoDisturbReq extends JceStruct implements Cloneable{
	public BandNoDisturbReq() {

	}

	public BandNoDisturbReq(int enabled, int startTime, int endTime) {
		this.enabled = enabled;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public String className() {
		return "norvaria.BandNoDisturbReq";
	}

	public String fullClassName() {
		return "norvaria.BandNoDisturbReq";
	}

	public int getEnabled() {
		return enabled;
	}

	public void setEnabled(int enabled) {
		this.enabled = enabled;
	}
	/**
	 * Defaults to 0; readFrom keeps this value when tag 0 is missing, and the same holds for
	 * startTime and endTime with their tags.
	 */
	public int enabled = 0;

	public int getStartTime() {
		return startTime;
	}

	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}
	public int startTime = 0;

	public int getEndTime() {
		return endTime;
	}

	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}
	public int endTime = 0;

	public boolean equals(Object o) {
		if(null == o)
		{
			return false;
		}

		BandNoDisturbReq t = (BandNoDisturbReq) o;
		return (JceUtil.equals(this.enabled, t.enabled)) && (JceUtil.equals(this.startTime, t.startTime)) && (JceUtil.equals(this.endTime, t.endTime));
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
		// Each field keeps a fixed tag (enabled 0, startTime 1, endTime 2) that readFrom looks up;
		// renumbering one side alone mixes up the fields.
		_os.write(this.enabled, 0);
		_os.write(this.startTime, 1);
		_os.write(this.endTime, 2);
	}

	public void readFrom(JceInputStream _is) {
		// The current value is passed as the fallback and false marks the tag optional, so an
		// absent tag changes nothing.
		this.enabled = _is.read(this.enabled, 0, false);
		this.startTime = _is.read(this.startTime, 1, false);
		this.endTime = _is.read(this.endTime, 2, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.enabled, "enabled");
		_ds.display(this.startTime, "startTime");
		_ds.display(this.endTime, "endTime");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// true asks for a separator after the value; only endTime, the last field, passes false.
		_ds.displaySimple(this.enabled, true);
		_ds.displaySimple(this.startTime, true);
		_ds.displaySimple(this.endTime, false);
	}

}
