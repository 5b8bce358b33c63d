package TRom.paceprofile;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

/**
 * Request to store the user's alarm clocks.
 */
public final class SetAlarmClockReq extends JceStruct implements Cloneable {

	public long uin = 0L;
	public ArrayList<AlarmClock> alarm_list = null;

	public String className() {
		return "TRom.paceprofile.SetAlarmClockReq";
	}

	public String fullClassName() {
		return "TRom.paceprofile.SetAlarmClockReq";
	}

	public SetAlarmClockReq() {
	}

	public SetAlarmClockReq(long uin, ArrayList<AlarmClock> alarm_list) {
		this.uin = uin;
		this.alarm_list = alarm_list;
	}

	public void setAlarm_list(ArrayList<AlarmClock> alarm_list) {
		this.alarm_list = alarm_list;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(uin, 0);
		if (null != alarm_list) {
			_os.write(alarm_list, 1);
		}
	}

	static ArrayList<AlarmClock> cache_alarm_list;
	static {
		cache_alarm_list = new ArrayList<AlarmClock>();
		cache_alarm_list.add(new AlarmClock());
	}

	@SuppressWarnings("unchecked")
	public void readFrom(JceInputStream _is) {
		this.uin = _is.read(uin, 0, false);
		this.alarm_list = (ArrayList<AlarmClock>) _is.read(cache_alarm_list, 1, false);
	}
}
