/*
 * Carries one int switch value as a JCE struct under tag 0. writeTo writes it, readFrom restores
 * it, and the two display methods print it. A sender sets the value and calls writeTo, and a
 * receiver calls readFrom, which replaces the field.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * package name为proto，文件名为WechatSwitcherData
 */
public final class WechatSwitcherData extends JceStruct
        implements Cloneable {

	/**
	 * 微信SDK开关
	 */
    public int wechatSdkEnable = 0;

    public String className() {
        return "proto.WechatSwitcherData";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.WechatSwitcherData";
    }


    /**
     * Constructor
     * 
	 */
	public WechatSwitcherData() {
	}

    /**
     * Constructor
     * 
     * @param wechatSdkEnable
	 */
    public WechatSwitcherData(int wechatSdkEnable) {
        this.wechatSdkEnable = wechatSdkEnable;
    }


    public int getWechatSdkEnable() {
        return wechatSdkEnable;
    }

    public void setWechatSdkEnable(int wechatSdkEnable) {
        this.wechatSdkEnable = wechatSdkEnable;
    }


	@Override
	public boolean equals(Object o) {
        if (o == null)
        {
            return false;
        }
        // A null argument returns false above. Otherwise the argument is cast to this type and its
        // single int is compared.
        WechatSwitcherData t = (WechatSwitcherData) o;
        return (
                JceUtil.equals(wechatSdkEnable, t.wechatSdkEnable) 
                );
    }
	
    public int hashCode() {
        try
        {
            // Each call prints the stack trace of this caught exception and returns 0 for every
            // instance.
            throw new Exception("Need define key first!");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }
	
	public Object clone() {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // Tag 0 here must match the tag that readFrom reads, or the value will not be found on the
        // other side.
        _os.write(wechatSdkEnable, 0);
	}
	

    public void readFrom(JceInputStream _is) {
        // The read passes true as the required flag, with the current value as its first argument.
        this.wechatSdkEnable = _is.read(wechatSdkEnable, 0, true);
	}


    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(wechatSdkEnable, "wechatSdkEnable");
    }


    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The flag is false because this is the only field, so no following-field marker is
        // wanted.
        _ds.displaySimple(wechatSdkEnable, false);
    }

}
