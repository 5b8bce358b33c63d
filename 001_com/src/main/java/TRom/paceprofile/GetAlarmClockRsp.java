/*
 * JCE-serializable reply holding an int ret at tag 0 and a list of AlarmClock entries at tag 1.
 * Decoding the list relies on the static one-element prototype.
 */
package TRom.paceprofile;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetAlarmClockRsp extends JceStruct implements Cloneable {

	public String className()
	{
		return "paceprofile.GetAlarmClockRsp";
	}

	public String fullClassName()
	{
		return "paceprofile.GetAlarmClockRsp";
	}

	public GetAlarmClockRsp() {
	}

	public GetAlarmClockRsp(int ret, ArrayList<AlarmClock> alarm_list) {
		this.ret = ret;
		this.alarm_list = alarm_list;
	}

	public int getRet() {
		return this.ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public ArrayList<AlarmClock> getAlarm_list() {
		return this.alarm_list;
	}

	public void setAlarm_list(ArrayList<AlarmClock> alarm_list) {
		this.alarm_list = alarm_list;
	}

	public boolean equals(Object o) {
		if(o == null)
			return false;

		GetAlarmClockRsp t = (GetAlarmClockRsp) o;
		return (JceUtil.equals(this.ret, t.ret)) && (JceUtil.equals(this.alarm_list, t.alarm_list));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch(CloneNotSupportedException ex) {
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.ret, 0);
		// alarm_list defaults to null, so a default response writes only tag 0; an empty but
		// non-null list is still written.
		if (null != this.alarm_list) {
			_os.write(this.alarm_list, 1);
		}
	}

	// prototype list telling the stream which element type to decode
	static ArrayList<AlarmClock> cache_alarm_list;
	static {
		cache_alarm_list = new ArrayList<AlarmClock>();
		// One default AlarmClock is enough for the template; the list is static, so all instances
		// share it.
		cache_alarm_list.add(new AlarmClock());
	}
	/**
	 * Reads ret first, then the list at tag 1, decoded against cache_alarm_list; the result is
	 * cast back to ArrayList<AlarmClock>.
	 */
	public void readFrom(JceInputStream _is) {
		this.ret = _is.read(this.ret, 0, false);
		this.alarm_list = (ArrayList<AlarmClock>) _is.read(cache_alarm_list, 1, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.ret, "ret");
		_ds.display(this.alarm_list, "alarm_list");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.ret, true);
		_ds.displaySimple(this.alarm_list, false);
	}

	public int ret = 0;

	/**
	 * Null by default, so getAlarm_list on a freshly built response returns null until a list is
	 * set or read.
	 */
	public ArrayList<AlarmClock> alarm_list = null;

}
