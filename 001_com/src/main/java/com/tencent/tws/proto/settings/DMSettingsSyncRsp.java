/*
 * Carries a single int code as a JCE struct under tag 0. writeTo always writes it, and readFrom
 * reads it as optional, keeping the current value when the tag is missing. The display methods
 * print it with its name or in compact form.
 */
package com.tencent.tws.proto.settings;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DMSettingsSyncRsp extends JceStruct
        implements Cloneable {

    public int eCode = 0;

    public String className() {
        return "settings.DMSettingsSyncRsp";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.settings.DMSettingsSyncRsp";
    }


    /**
     * Constructor
     * 
	 */
	public DMSettingsSyncRsp() {
	}

    /**
     * Constructor
     * 
     * @param eCode
	 */
    public DMSettingsSyncRsp(int eCode) {
        this.eCode = eCode;
    }


    public int getECode() {
        return eCode;
    }

    public void setECode(int eCode) {
        this.eCode = eCode;
    }


	@Override
	public boolean equals(Object o) {
        if (o == null)
        {
            return false;
        }
        // A null argument returns false above. Otherwise the argument is cast to this type and
        // eCode is compared.
        DMSettingsSyncRsp t = (DMSettingsSyncRsp) o;
        return (
                JceUtil.equals(eCode, t.eCode) 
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
        _os.write(eCode, 0);
	}
	
    static int cache_eCode = 0;

    public void readFrom(JceInputStream _is) {
        // The read passes the current eCode as the fallback for a missing tag 0. For example, a
        // fresh instance reading a stream without tag 0 keeps 0.
        this.eCode = _is.read(eCode, 0, false);
	}


    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(eCode, "eCode");
    }


    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The flag is false because eCode is the only field.
        _ds.displaySimple(eCode, false);
    }

}
