/*
 * Carries the outcome of a user-address lookup by id, a return code plus a list of UserAddress
 * entries, and moves it to and from the JCE tagged binary format. writeTo emits iRetCode under tag
 * 0 and the list under tag 1, and readFrom reads those same tags back. The tag numbers in both
 * methods must therefore stay in step with each other and with the peer that decodes them. display
 * and displaySimple turn the same two fields into text.
 */
package TRom.paceunifyaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * GetUserAddressById 的响应
 */
public final class GetUserAddressByIdRsp extends JceStruct implements Cloneable {

	static int cache_iRetCode;
	public int iRetCode = 0;

	/**
	 * Read-side template shared by all instances: a list holding one blank UserAddress. It is
	 * built on the first readFrom and reused afterwards, so the stream knows which element type to
	 * decode.
	 */
	static ArrayList<UserAddress> cache_vtUserAddress;
	public ArrayList<UserAddress> vtUserAddress = null;

	public String className() {
		return "paceunifyaccount.GetUserAddressByIdRsp";
	}

	public String fullClassName() {
		return "paceunifyaccount.GetUserAddressByIdRsp";
	}

	public GetUserAddressByIdRsp() {
	}

	public GetUserAddressByIdRsp(int iRetCode, ArrayList<UserAddress> vtUserAddress) {
		this.iRetCode = iRetCode;
		this.vtUserAddress = vtUserAddress;
	}

	/**
	 * 返回码
	 */
	public int getIRetCode() {
		return iRetCode;
	}

	/**
	 * 返回码
	 */
	public void setIRetCode(int iRetCode) {
		this.iRetCode = iRetCode;
	}

	/**
	 * 用户地址列表
	 */
	public ArrayList<UserAddress> getVtUserAddress() {
		return vtUserAddress;
	}

	/**
	 * 用户地址列表
	 */
	public void setVtUserAddress(ArrayList<UserAddress> vtUserAddress) {
		this.vtUserAddress = vtUserAddress;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		GetUserAddressByIdRsp t = (GetUserAddressByIdRsp) o;
		return (JceUtil.equals(this.iRetCode, t.iRetCode)
				&& JceUtil.equals(this.vtUserAddress, t.vtUserAddress));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(iRetCode, 0);
		// A null list is left out of the stream, so a reader finds tag 1 absent.
		if (null != vtUserAddress) {
			_os.write(vtUserAddress, 1);
		}
	}

	public void readFrom(JceInputStream _is) {

		// The current value is passed as the fallback, so on a fresh object a stream without tag 0
		// leaves iRetCode at 0.
		this.iRetCode = _is.read(this.iRetCode, 0, false);

		if (null == cache_vtUserAddress) {
			cache_vtUserAddress = new ArrayList<UserAddress>();
			UserAddress address = new UserAddress();
			cache_vtUserAddress.add(address);
		}
		this.vtUserAddress = (ArrayList<UserAddress>) _is.read(cache_vtUserAddress, 1, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iRetCode, "iRetCode");
		_ds.display(vtUserAddress, "vtUserAddress");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(iRetCode, true);
		_ds.displaySimple(vtUserAddress, false);
	}

}
