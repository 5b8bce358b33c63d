/*
 * Holds the response to a user-address query: a return code and a list of UserAddress records.
 * They are encoded with the JCE tag scheme, where tag 0 is the code and tag 1 is the list.
 * readFrom relies on a lazily built static template list to decode the elements, and writeTo omits
 * the list while it is null. equals compares both fields, while hashCode is fixed at 0.
 */
package TRom.paceunifyaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

//getUserAddress 的响应

public final class GetUserAddressRsp extends JceStruct implements Cloneable {

	static int cache_iRetCode;
	public int iRetCode = 0;

	static ArrayList<UserAddress> cache_vtUserAddress;
	public ArrayList<UserAddress> vtUserAddress = null;

	public String className() {
		return "paceunifyaccount.GetUserAddressRsp";
	}

	public String fullClassName() {
		return "paceunifyaccount.GetUserAddressRsp";
	}

	public GetUserAddressRsp() {
	}

	public GetUserAddressRsp(int iRetCode, ArrayList<UserAddress> vtUserAddress) {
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
		GetUserAddressRsp t = (GetUserAddressRsp) o;
		return (JceUtil.equals(this.iRetCode, t.iRetCode)
				&& JceUtil.equals(this.vtUserAddress, t.vtUserAddress));
	}

	/**
	 * Every instance hashes to 0. The method throws and immediately catches an exception just to
	 * print its stack trace first.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Relies on Object.clone through the Cloneable declaration. Were that call to fail, o would
	 * stay null and null would be returned when assertions are off.
	 */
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
		if (null != vtUserAddress) {
			_os.write(vtUserAddress, 1);
		}
	}

	public void readFrom(JceInputStream _is) {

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

	/**
	 * Prints the two values in tag order; the flag is true only for the field that still has
	 * another after it.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(iRetCode, true);
		_ds.displaySimple(vtUserAddress, false);
	}

}
