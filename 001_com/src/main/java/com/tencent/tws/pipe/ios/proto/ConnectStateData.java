/*
 * JCE struct carrying a connection sub-command with an index, a name and a phone version string;
 * writeTo and readFrom use the same tags 0 to 3, so the two must change together.
 */
package com.tencent.tws.pipe.ios.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 连接相关命数据结构
 * 
 *
 */
public final class ConnectStateData extends JceStruct {
	public int nSubcmd = 0;
	public byte index = 0;
	public String strName = "";
	public String strPhoneVersion = "";
	
	static int cache_nSubcmd = 0;
	public ConnectStateData() {
	}
	
	public ConnectStateData(
			int nSubcmd,
			byte index,
			String strName,
			String strPhoneVersion)
	{
		this.nSubcmd = nSubcmd;
		this.index = index;
		this.strName = strName;
		this.strPhoneVersion = strPhoneVersion;
	}
	
	
	
	public void writeTo(JceOutputStream _os) {
		_os.write(nSubcmd, 0);
		_os.write(index, 1);
		// Null strings are left out of the stream rather than written.
		if (null != strName) {
			_os.write(strName, 2);
		}
		if (null != strPhoneVersion) {
			_os.write(strPhoneVersion, 3);
		}
	}

	public void readFrom(JceInputStream _is) {
		// Tag 0 is read as required; the other three are optional.
		nSubcmd = _is.read(nSubcmd, 0, true);
		index = _is.read(index, 1, false);
		strName = _is.readString(2, false);
		strPhoneVersion = _is.readString(3, false);
	}


}
