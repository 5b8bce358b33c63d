/*
 * Holds a single string as a JCE structure. writeTo and readFrom carry it at tag 0, equals
 * compares it through JceUtil.equals, and display and displaySimple write it into a StringBuilder.
 */
package com.tencent.tws.pipe.manager.RpcModel;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RpcString extends JceStruct implements Cloneable {
	public RpcString() {
	}
	
	public RpcString(String rpc) {
		this.rpc = rpc;
	}

	public String  className() {
		return "RpcModel.RpcString";
	}

	public String  fullClassName() {
		return "com.tencent.tws.pipe.manager.RpcModel.RpcString";
	}

    public String getRpc() {
        return rpc;
    }

    public void setRpc(String rpc) {
        this.rpc = rpc;
    }

    
	/**
	 * Defaults to the empty string, so a fresh instance still writes tag 0. writeTo skips the
	 * field only after it has been set to null.
	 */
	public String rpc = "";

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		RpcString t = (RpcString) o;
		return (JceUtil.equals(rpc, t.rpc));
	}
	
	@Override
	public int  hashCode() {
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
		} catch (CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os)  {
		if (null != rpc) {
			_os.write(rpc, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
	    // Reads tag 0 as not required, matching the single tag that writeTo emits.
	    rpc = _is.readString(0, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(rpc, "rpc");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(rpc, false);
	}
}
