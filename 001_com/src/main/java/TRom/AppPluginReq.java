/*
 * Holds a request made of a user-info struct, the primary app SDK version string and the list of
 * plugins in use, and moves it through the JCE stream format. writeTo puts each non-null field
 * under tags 0, 1 and 2, and readFrom reads the same tags back in the same order, so the tag
 * numbers in the two methods must stay paired. Two static templates, made on the first read and
 * then shared by every instance, tell the input stream which types to build for the nested struct
 * and for the list.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 拉取当前sdk，插件列表请求包
 */
public final class AppPluginReq extends JceStruct implements Cloneable {
	public AppPluginReq() {
	}

	/**
	 * Template for tag 0. Only readFrom creates and uses it, and it is never written.
	 */
	static RomBaseInfo cache_stUserInfo;
	public RomBaseInfo stUserInfo = null;
	//当前的app namespace,安装app的sdk版本
	public String sPrimaryAppSdkVer = "";
	//手机里已用的插件列表
	public java.util.ArrayList<AppPackageInfo> vPluginList = null;
	/**
	 * Constructor:
	 * @param stUserInfo
	 * @param sPrimaryAppSdkVer
	 * @param vPluginList
	 */
	public AppPluginReq(RomBaseInfo stUserInfo, String sPrimaryAppSdkVer, java.util.ArrayList<AppPackageInfo> vPluginList) {
		// Stores the given references as they are; any field passed as null is left out by
		// writeTo.
		this.stUserInfo = stUserInfo;
		this.sPrimaryAppSdkVer = sPrimaryAppSdkVer;
		this.vPluginList = vPluginList;
	}
	/**
	 * Both name methods return the same fully qualified string, which must follow the package and
	 * class name if either changes.
	 */
	public String className() {
		return "TRom.AppPluginReq";
	}
	public String fullClassName() {
		return "TRom.AppPluginReq";
	}
	public RomBaseInfo getStUserInfo() {
		return stUserInfo;
	}
	public void setStUserInfo(RomBaseInfo stUserInfo) {
		this.stUserInfo = stUserInfo;
	}
	public String getSPrimaryAppSdkVer() {
		return sPrimaryAppSdkVer;
	}
	public void setSPrimaryAppSdkVer(String sPrimaryAppSdkVer) {
		this.sPrimaryAppSdkVer = sPrimaryAppSdkVer;
	}
	public java.util.ArrayList<AppPackageInfo> getVPluginList() {
		return vPluginList;
	}
	public void setVPluginList(java.util.ArrayList<AppPackageInfo> vPluginList) {
		this.vPluginList = vPluginList;
	}
	@Override
	public boolean equals(Object o) {
		if (o != null) {
			AppPluginReq t = (AppPluginReq) o;
			return (JceUtil.equals(this.stUserInfo, t.stUserInfo))
					&& (JceUtil.equals(this.sPrimaryAppSdkVer, t.sPrimaryAppSdkVer))
					&& (JceUtil.equals(this.vPluginList, t.vPluginList));
		}
		return false;
	}
	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}
	}
	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false;//never happen
		}
		return o;
	}
	@Override
	public void writeTo(JceOutputStream _os) {
		// Null fields are skipped, but an empty version string is still written under tag 1.
		if (null != this.stUserInfo) {
			_os.write(this.stUserInfo, 0);
		}
		if (null != this.sPrimaryAppSdkVer) {
			_os.write(this.sPrimaryAppSdkVer, 1);
		}
		if (null != this.vPluginList) {
			_os.write(this.vPluginList, 2);
		}
	}
	/**
	 * Template list for tag 2. It holds one AppPackageInfo so the stream has a sample element to
	 * decode each entry as.
	 */
	static ArrayList<AppPackageInfo> cache_vPluginList;
	@Override
	public void readFrom(JceInputStream _is) {
		if(null == cache_stUserInfo) {
			cache_stUserInfo = new RomBaseInfo();
		}
		// The false argument marks the tag as not required; the cast matches the template passed
		// in.
		this.stUserInfo = (RomBaseInfo) _is.read(cache_stUserInfo, 0, false);
		this.sPrimaryAppSdkVer = _is.readString(1, false);
		// Built once, on the first readFrom by any instance.
		if(null == cache_vPluginList) {
			cache_vPluginList = new ArrayList<AppPackageInfo>();
			AppPackageInfo tmp_0 = new AppPackageInfo();
			cache_vPluginList.add(tmp_0);
		}
		this.vPluginList = (ArrayList<AppPackageInfo>) _is.read(cache_vPluginList, 2, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.stUserInfo, "stUserInfo");
		_ds.display(this.sPrimaryAppSdkVer, "sPrimaryAppSdkVer");
		_ds.display(this.vPluginList, "vPluginList");
	}
	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.stUserInfo, true);
		_ds.displaySimple(this.sPrimaryAppSdkVer, true);
		// Only the last field passes false, so a field appended after it must take the false and
		// this one must switch to true.
		_ds.displaySimple(this.vPluginList, false);
	}
}
