/*
 * Builds the request for application plugin downloads: a RomBaseInfo block under tag 0, the main
 * app's SDK version under tag 1, and a list of AppPackageInfo entries under tag 2. Encoding skips
 * any null part. Decoding relies on static prototype objects that tell the JCE stream which struct
 * and element type to build. These prototypes are created the first time readFrom runs and are
 * then shared by every instance.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * <p>应用插件下载请求数据
 * 
 */
public final class AppPluginReq extends JceStruct implements Cloneable {

	/**
	 * 用户基础信息
	 */
	public RomBaseInfo stUserInfo = null;

	/**
	 * 主APP的SDK版本
	 */
	public String sPrimaryAppSdkVer = "";

	/**
	 * 插件列表
	 */
	public ArrayList<AppPackageInfo> vPluginList = null;

	public String className() {
		return "TRom.AppPluginReq";
	}

	public String fullClassName() {
		return "TRom.AppPluginReq";
	}

	public AppPluginReq() {
	}

	/**
	 * The list and the RomBaseInfo are stored by reference, so later changes the caller makes to
	 * them show up in this request.
	 */
	public AppPluginReq(RomBaseInfo stUserInfo, String sPrimaryAppSdkVer,
			ArrayList<AppPackageInfo> vPluginList) {
		this.stUserInfo = stUserInfo;
		this.sPrimaryAppSdkVer = sPrimaryAppSdkVer;
		this.vPluginList = vPluginList;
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

	public ArrayList<AppPackageInfo> getVPluginList() {
		return vPluginList;
	}

	public void setVPluginList(ArrayList<AppPackageInfo> vPluginList) {
		this.vPluginList = vPluginList;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		AppPluginReq t = (AppPluginReq) o;
		return (JceUtil.equals(this.stUserInfo, t.stUserInfo)
				&& JceUtil.equals(this.sPrimaryAppSdkVer, t.sPrimaryAppSdkVer) && JceUtil
					.equals(this.vPluginList, t.vPluginList));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Object.clone copies only the references, so a clone shares the same RomBaseInfo and list
	 * with the original; adding an element through one is visible in the other.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	/**
	 * stUserInfo and vPluginList default to null, unlike the string, so a request built with the
	 * no-argument constructor encodes only tag 1.
	 */
	public void writeTo(JceOutputStream _os) {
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
	 * A type template for tag 0, shared across every instance; readFrom never uses its contents as
	 * data.
	 */
	static RomBaseInfo cache_stUserInfo;
	/**
	 * A template list that holds one AppPackageInfo, which lets the stream know what type each
	 * decoded element should be.
	 */
	static ArrayList<AppPackageInfo> cache_vPluginList;

	public void readFrom(JceInputStream _is) {
		if (cache_stUserInfo == null) {
			cache_stUserInfo = new RomBaseInfo();
		}
		// The result comes back as a plain object and is cast back to RomBaseInfo.
		this.stUserInfo = (RomBaseInfo) _is.read(cache_stUserInfo, 0, false);
		this.sPrimaryAppSdkVer = _is.readString(1, false);
		// Filled in only on the first call; later calls reuse the same one-element template.
		if (cache_vPluginList == null) {
			cache_vPluginList = new ArrayList<AppPackageInfo>();
			AppPackageInfo cacheItem = new AppPackageInfo();
			cache_vPluginList.add(cacheItem);
		}
		this.vPluginList = (ArrayList<AppPackageInfo>) _is.read(
				cache_vPluginList, 2, false);
	}

	/**
	 * Nested values, the user info and each list entry, are rendered through their own display
	 * output one level deeper.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.stUserInfo, "stUserInfo");
		_ds.display(this.sPrimaryAppSdkVer, "sPrimaryAppSdkVer");
		_ds.display(this.vPluginList, "vPluginList");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.stUserInfo, true);
		_ds.displaySimple(this.sPrimaryAppSdkVer, true);
		_ds.displaySimple(this.vPluginList, false);
	}

}
