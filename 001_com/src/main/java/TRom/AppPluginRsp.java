/*
 * Holds a reply made of an error code and a list of plugin file records, and moves it through the
 * JCE stream format. writeTo puts iRet under tag 0 and a non-null vPluginList under tag 1, and
 * readFrom reads the same tags back, so the two methods must keep their tag numbers paired. A
 * static one-element list, made on the first read and shared by all instances, is the template the
 * stream decodes the list against.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 拉取当前sdk，插件列表返回包
 */
public final class AppPluginRsp extends JceStruct implements Cloneable {
	public AppPluginRsp() {
	}

	//错误码
	public int iRet = 0;
	//插件信息列表
	public java.util.ArrayList<AppFileInfo> vPluginList = null;
	/**
	 * Constructor:
	 * @param iRet
	 * @param vPluginList
	 */
	public AppPluginRsp(int iRet, java.util.ArrayList<AppFileInfo> vPluginList) {
		this.iRet = iRet;
		this.vPluginList = vPluginList;
	}
	public String className() {
		return "TRom.AppPluginRsp";
	}
	public String fullClassName() {
		return "TRom.AppPluginRsp";
	}
	public int getIRet() {
		return iRet;
	}
	public void setIRet(int iRet) {
		this.iRet = iRet;
	}
	public java.util.ArrayList<AppFileInfo> getVPluginList() {
		return vPluginList;
	}
	public void setVPluginList(java.util.ArrayList<AppFileInfo> vPluginList) {
		this.vPluginList = vPluginList;
	}
	@Override
	public boolean equals(Object o) {
		if (o != null) {
			AppPluginRsp t = (AppPluginRsp) o;
			return (JceUtil.equals(this.iRet, t.iRet))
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
		// iRet is a primitive, so it is written every time, even when it holds its default of 0.
		_os.write(this.iRet, 0);
		if (null != this.vPluginList) {
			_os.write(this.vPluginList, 1);
		}
	}
	static ArrayList<AppFileInfo> cache_vPluginList;
	@Override
	public void readFrom(JceInputStream _is) {
		// The field's own value goes in as the first argument and the result replaces it; false
		// marks tag 0 as not required.
		this.iRet = _is.read(this.iRet, 0, false);
		if(null == cache_vPluginList) {
			cache_vPluginList = new ArrayList<AppFileInfo>();
			// One sample AppFileInfo gives the stream an element type to decode each list entry
			// as.
			AppFileInfo tmp_0 = new AppFileInfo();
			cache_vPluginList.add(tmp_0);
		}
		this.vPluginList = (ArrayList<AppFileInfo>) _is.read(cache_vPluginList, 1, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iRet, "iRet");
		_ds.display(this.vPluginList, "vPluginList");
	}
	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.iRet, true);
		// The final field alone passes false, and a new last field would need to take it over.
		_ds.displaySimple(this.vPluginList, false);
	}
}
