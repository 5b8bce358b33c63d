/*
 * Holds the reply to a plugin download request: an int return code under tag 0 and a list of
 * AppFileInfo entries under tag 1. readFrom decodes the list with the help of a static one-element
 * prototype list that is built the first time it runs. A default-constructed reply has iRet 0 and
 * a null list.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * <p>应用插件下载回包
 * 
 */
public final class AppPluginRsp extends JceStruct implements Cloneable {

	/**
	 * 返回码
	 */
	public int iRet = 0;

	/**
	 * 插件列表
	 */
	public ArrayList<AppFileInfo> vPluginList = null;

	public String className() {
		return "TRom.AppPluginRsp";
	}

	public String fullClassName() {
		return "TRom.AppPluginRsp";
	}

	public AppPluginRsp() {
	}

	/**
	 * The list is kept by reference, not copied.
	 */
	public AppPluginRsp(int iRet, ArrayList<AppFileInfo> vPluginList) {
		this.iRet = iRet;
		this.vPluginList = vPluginList;
	}

	public int getIRet() {
		return iRet;
	}

	public void setIRet(int iRet) {
		this.iRet = iRet;
	}

	public ArrayList<AppFileInfo> getVPluginList() {
		return vPluginList;
	}

	public void setVPluginList(ArrayList<AppFileInfo> vPluginList) {
		this.vPluginList = vPluginList;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		AppPluginRsp t = (AppPluginRsp) o;
		return (JceUtil.equals(this.iRet, t.iRet) && JceUtil.equals(
				this.vPluginList, t.vPluginList));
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
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	/**
	 * iRet is written even when it is 0. The list is written only when it is non-null, so a reply
	 * with no list encodes tag 0 alone.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.iRet, 0);
		if (null != this.vPluginList) {
			_os.write(this.vPluginList, 1);
		}
	}

	/**
	 * A shared template whose single AppFileInfo element tells the stream what type to create for
	 * each entry of tag 1.
	 */
	static ArrayList<AppFileInfo> cache_vPluginList;

	public void readFrom(JceInputStream _is) {
		// The current iRet is passed in as the typed fallback in case tag 0 is absent.
		this.iRet = _is.read(this.iRet, 0, false);
		if (cache_vPluginList == null) {
			cache_vPluginList = new ArrayList<AppFileInfo>();
			AppFileInfo cacheItem = new AppFileInfo();
			cache_vPluginList.add(cacheItem);
		}
		this.vPluginList = (ArrayList<AppFileInfo>) _is.read(cache_vPluginList,
				1, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iRet, "iRet");
		_ds.display(this.vPluginList, "vPluginList");
	}

	/**
	 * iRet goes first with a separator, and the list is last, with false.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.iRet, true);
		_ds.displaySimple(this.vPluginList, false);
	}

}
