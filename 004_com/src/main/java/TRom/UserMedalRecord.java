/*
 * Groups one user id with a list of UserMedalItem entries and serializes both under JCE tags 0 and
 * 1. readFrom needs a sample list to learn the element type, and keeps that sample in a static
 * field shared by all instances.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class UserMedalRecord extends JceStruct implements Cloneable {

	public String className() {
		return "TRom.UserMedalRecord";
	}

	public String fullClassName() {
		return "TRom.UserMedalRecord";
	}

	public String sUserId = "";

	public ArrayList<UserMedalItem> vMedals = null;

	public UserMedalRecord() {
	}

	public UserMedalRecord(String sUserId, ArrayList<UserMedalItem> vMedals) {
		this.sUserId = sUserId;
		this.vMedals = vMedals;
	}

	public String getSUserId() {
		return sUserId;
	}

	public void setSUserId(String sUserId) {
		this.sUserId = sUserId;
	}

	public ArrayList<UserMedalItem> getVMedals() {
		return vMedals;
	}

	public void setVMedals(ArrayList<UserMedalItem> vMedals) {
		this.vMedals = vMedals;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		UserMedalRecord t = (UserMedalRecord) o;
		return (JceUtil.equals(sUserId, t.sUserId) && JceUtil.equals(vMedals, t.vMedals));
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
	 * Either field is left out of the stream when null. A record built with the no-argument
	 * constructor has a null list, so by default only tag 0 is written.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != sUserId) {
			_os.write(sUserId, 0);
		}
		if (null != vMedals) {
			_os.write(vMedals, 1);
		}
	}

	/**
	 * A one-element list whose blank UserMedalItem tells the reader what each element is. It is
	 * built on the first readFrom call and reused afterwards.
	 */
	static ArrayList<UserMedalItem> cache_vMedals;

	public void readFrom(JceInputStream _is) {
		sUserId = _is.readString(0, false);
		if (cache_vMedals == null) {
			cache_vMedals = new ArrayList<UserMedalItem>();
			UserMedalItem _tmp_cache_vMedals = new UserMedalItem();
			cache_vMedals.add(_tmp_cache_vMedals);
		}
		// The decoded list returned by read replaces vMedals; the cached template is passed only
		// as a type sample.
		vMedals = (ArrayList<UserMedalItem>) _is.read(cache_vMedals, 1, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(sUserId, "sUserId");
		_ds.display(vMedals, "vMedals");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(sUserId, true);
		_ds.displaySimple(vMedals, false);
	}
}
