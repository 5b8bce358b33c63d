/*
 * Holds a reply with an integer result code, an info string, a binary payload and an MD5 string,
 * serialized under JCE tags 0 to 3. writeTo always writes the int and skips null references.
 * readFrom reads the tags in the same order, using a static one-byte array as the type sample for
 * the payload. display and displaySimple print the fields in tag order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 下发主机ota升级数组结构体
 *
 */
public final class WatchOtaRsp extends JceStruct implements Cloneable {

	public String className() {
		return "TRom.WatchOtaRsp";
	}

	public String fullClassName() {
		return "TRom.WatchOtaRsp";
	}

	// 返回
	public int iRet = 0;

	// 升级信息
	public String sUpgradeInfo = "";

	// 升级二进制文件内容
	public byte[] vData = null;

	// md5
	public String sMD5 = "";

	public WatchOtaRsp() {
	}

	public WatchOtaRsp(int iRet, String sUpgradeInfo, byte[] vData, String sMD5) {
		this.iRet = iRet;
		this.sUpgradeInfo = sUpgradeInfo;
		this.vData = vData;
		this.sMD5 = sMD5;
	}

	public int getIRet() {
		return iRet;
	}

	public void setIRet(int iRet) {
		this.iRet = iRet;
	}

	public String getSUpgradeInfo() {
		return sUpgradeInfo;
	}

	public void setSUpgradeInfo(String sUpgradeInfo) {
		this.sUpgradeInfo = sUpgradeInfo;
	}

	public byte[] getVData() {
		return vData;
	}

	public void setVData(byte[] vData) {
		this.vData = vData;
	}

	public String getSMD5() {
		return sMD5;
	}

	public void setSMD5(String sMD5) {
		this.sMD5 = sMD5;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		WatchOtaRsp t = (WatchOtaRsp) o;
		return (JceUtil.equals(iRet, t.iRet)
				&& JceUtil.equals(sUpgradeInfo, t.sUpgradeInfo)
				&& JceUtil.equals(vData, t.vData) && JceUtil.equals(sMD5, t.sMD5));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	/**
	 * vData starts as null, so a default reply omits tag 2 and writes only tags 0, 1 and 3.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(iRet, 0);
		if (null != sUpgradeInfo) {
			_os.write(sUpgradeInfo, 1);
		}
		if (null != vData) {
			_os.write(vData, 2);
		}
		if (null != sMD5) {
			_os.write(sMD5, 3);
		}
	}

	/**
	 * Only its type matters to the reader: the one-element array marks tag 2 as a byte array. It
	 * is built on the first readFrom call and shared by all instances.
	 */
	static byte[] cache_vData;

	public void readFrom(JceInputStream _is) {
		iRet = _is.read(iRet, 0, false);
		sUpgradeInfo = _is.readString(1, false);
		if (cache_vData == null) {
			cache_vData = new byte[] { 0 };
		}
		// The array returned by read becomes vData; the template's single element is not carried
		// into the result by this method.
		vData = (byte[]) _is.read(cache_vData, 2, false);
		sMD5 = _is.readString(3, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iRet, "iRet");
		_ds.display(sUpgradeInfo, "sUpgradeInfo");
		_ds.display(vData, "vData");
		_ds.display(sMD5, "sMD5");
	}

	/**
	 * The flag is true for every field but the last, sMD5, which takes false.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(iRet, true);
		_ds.displaySimple(sUpgradeInfo, true);
		_ds.displaySimple(vData, true);
		_ds.displaySimple(sMD5, false);
	}
}
