/*
 * Describes one device as an int type, two id strings, a list of strings and an extra string, and
 * converts it to and from Jce streams under tags 0 to 4. The request structs in this package nest
 * it at their tag 2, so its readFrom runs inside theirs. Only the int is written unconditionally;
 * each reference field is left out while null, and no tag is required when reading.
 */
package TRom.pacesportstep;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class BindDeviceInfo extends JceStruct implements Cloneable {

	public int eDeviceType = 0;
	public String deviceid = "";
	public String uuid = "";
	/**
	 * Unlike the other references this starts null, so a fresh object writes no tag 3 until a list
	 * is set.
	 */
	public ArrayList<String> iOSuuids = null;
	public String extraData = "";

	public BindDeviceInfo() {
	}

	public BindDeviceInfo(int eDeviceType, String deviceid, String uuid,
			ArrayList<String> iOSuuids, String extraData) {
		this.eDeviceType = eDeviceType;
		this.deviceid = deviceid;
		this.uuid = uuid;
		this.iOSuuids = iOSuuids;
		this.extraData = extraData;
	}

	public String className() {
		return "TRom.BindDeviceInfo";
	}

	public String fullClassName() {
		return "TRom.BindDeviceInfo";
	}

	public int getEDeviceType() {
		return eDeviceType;
	}

	public void setEDeviceType(int eDeviceType) {
		this.eDeviceType = eDeviceType;
	}

	public String getDeviceid() {
		return deviceid;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public ArrayList<String> getIOSuuids() {
		return iOSuuids;
	}

	public void setIOSuuids(ArrayList<String> iOSuuids) {
		this.iOSuuids = iOSuuids;
	}

	public String getExtraData() {
		return extraData;
	}

	public void setExtraData(String extraData) {
		this.extraData = extraData;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		BindDeviceInfo other = (BindDeviceInfo) o;
		return (JceUtil.equals(this.eDeviceType, other.eDeviceType))
				&& (JceUtil.equals(this.deviceid, other.deviceid))
				&& (JceUtil.equals(this.uuid, other.uuid))
				&& (JceUtil.equals(this.iOSuuids, other.iOSuuids))
				&& (JceUtil.equals(this.extraData, other.extraData));
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false;
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(eDeviceType, 0);
		if (null != deviceid) {
			_os.write(deviceid, 1);
		}
		if (null != uuid) {
			_os.write(uuid, 2);
		}
		if (null != iOSuuids) {
			// The whole list goes out at tag 3; its elements must be strings to match the
			// prototype readFrom uses.
			_os.write(iOSuuids, 3);
		}
		if (null != extraData) {
			_os.write(extraData, 4);
		}
	}

	static int cache_eDeviceType;
	/**
	 * A shared prototype that tells the stream how to decode tag 3. It is built once and reused by
	 * all instances.
	 */
	static ArrayList<String> cache_iOSuuids;

	@Override
	public void readFrom(JceInputStream _is) {
		// The current eDeviceType is the fallback when tag 0 is absent.
		this.eDeviceType = _is.read(eDeviceType, 0, false);
		this.deviceid = _is.readString(1, false);
		this.uuid = _is.readString(2, false);
		// The single empty string gives the stream a sample element, since the generic element
		// type is erased at runtime. It is added only once, when the prototype is first built.
		if (null == cache_iOSuuids) {
			cache_iOSuuids = new ArrayList<String>();
			cache_iOSuuids.add("");
		}
		// The unchecked cast relies on the stream building a list of the same element type as the
		// prototype.
		this.iOSuuids = (ArrayList<String>) _is.read(cache_iOSuuids, 3, false);
		this.extraData = _is.readString(4, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(eDeviceType, "eDeviceType");
		_ds.display(deviceid, "deviceid");
		_ds.display(uuid, "uuid");
		_ds.display(iOSuuids, "iOSuuids");
		_ds.display(extraData, "extraData");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(eDeviceType, true);
		_ds.displaySimple(deviceid, true);
		_ds.displaySimple(uuid, true);
		// Every field but extraData, the last, passes true.
		_ds.displaySimple(iOSuuids, true);
		_ds.displaySimple(extraData, false);
	}

}
