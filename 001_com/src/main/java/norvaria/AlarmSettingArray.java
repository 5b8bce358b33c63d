/*
 * Wraps a list of AlarmSetting entries as a JCE struct so the whole list travels under a single
 * tag 0. Before decoding, readFrom needs the static prototype list and builds it on first use. It
 * then requires tag 0 to be present. writeTo, display and displaySimple pass the list through as a
 * single value.
 */
package norvaria;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class AlarmSettingArray extends JceStruct implements Cloneable{
	public AlarmSettingArray() {

	}

	public AlarmSettingArray(ArrayList<AlarmSetting> vtAlarmSettings) {
		this.vtAlarmSettings = vtAlarmSettings;
	}

	public String className() {
		return "norvaria.AlarmSettingArray";
	}

	public String fullClassName() {
		return "norvaria.AlarmSettingArray";
	}

	public ArrayList<AlarmSetting> getVtAlarmSettings() {
		return vtAlarmSettings;
	}

	public void setVtAlarmSettings(ArrayList<AlarmSetting> vtAlarmSettings) {
		this.vtAlarmSettings = vtAlarmSettings;
	}
	/**
	 * Starts null; the constructor and setter store the given list by reference, so later changes
	 * to that list show up here.
	 */
	public ArrayList<AlarmSetting> vtAlarmSettings = null;

	public boolean equals(Object o) {
		if(null == o)
		{
			return false;
		}

		AlarmSettingArray t = (AlarmSettingArray) o;
		return (JceUtil.equals(this.vtAlarmSettings, t.vtAlarmSettings));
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
		_os.write(this.vtAlarmSettings, 0);
	}

	/**
	 * Shared by all instances and built once by readFrom; it serves only as a type template for
	 * the stream and is not returned to callers.
	 */
	static ArrayList<AlarmSetting> cache_vtAlarmSettings;
	public void readFrom(JceInputStream _is) {
		if (cache_vtAlarmSettings == null) {
			// one prototype element tells the stream which element type to decode
			cache_vtAlarmSettings = new  ArrayList<AlarmSetting>();
			cache_vtAlarmSettings.add(new AlarmSetting());
		}
		// The true flag makes tag 0 mandatory, unlike the optional reads in AlarmSetting; the
		// decoded list replaces the field rather than being merged into it.
		this.vtAlarmSettings = (ArrayList<AlarmSetting>)_is.read(cache_vtAlarmSettings, 0, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.vtAlarmSettings, "vtAlarmSettings");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.vtAlarmSettings, false);
	}

}
