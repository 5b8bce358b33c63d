/*
 * Carries one long as a JCE struct under tag 0. writeTo always writes it, and readFrom reads it as
 * optional, keeping the current value when the tag is absent. The display methods print the value
 * with its name or in compact form.
 */
package com.tencent.tws.proto.storage;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class StorageClearCacheRsp extends JceStruct
        implements Cloneable {

    public long lClearCacheSize = 0L;

    /**
     * Unlike the proto and settings structs, className here returns the fully qualified name,
     * identical to fullClassName.
     */
    public String className() {
        return "com.tencent.tws.proto.storage.StorageClearCacheRsp";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.storage.StorageClearCacheRsp";
    }


    /**
     * Constructor
     * 
	 */
	public StorageClearCacheRsp() {
	}

    /**
     * Constructor
     * 
     * @param lClearCacheSize
	 */
    public StorageClearCacheRsp(long lClearCacheSize) {
        this.lClearCacheSize = lClearCacheSize;
    }


    public long getLClearCacheSize() {
        return lClearCacheSize;
    }

    public void setLClearCacheSize(long lClearCacheSize) {
        this.lClearCacheSize = lClearCacheSize;
    }


	@Override
	public boolean equals(Object o) {
        if (o == null)
        {
            return false;
        }
        // A null argument returns false above. Otherwise the argument is cast to this type and the
        // long is compared.
        StorageClearCacheRsp t = (StorageClearCacheRsp) o;
        return (
                JceUtil.equals(lClearCacheSize, t.lClearCacheSize) 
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
            // The only field is a primitive long, so the shallow copy is independent of its
            // source.
            o = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(lClearCacheSize, 0);
	}
	

    public void readFrom(JceInputStream _is) {
        // The read is optional and uses the current value as the fallback. For example, a fresh
        // instance reading a stream without tag 0 keeps 0L.
        this.lClearCacheSize = _is.read(lClearCacheSize, 0, false);
	}


    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lClearCacheSize, "lClearCacheSize");
    }


    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(lClearCacheSize, false);
    }

}
