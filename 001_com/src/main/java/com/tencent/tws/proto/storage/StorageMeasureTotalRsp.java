/*
 * Carries two long values as a JCE struct at tags 0 and 1. writeTo always writes both, and
 * readFrom reads both as optional, keeping each current value when its tag is absent. The display
 * methods print them with names or in compact form.
 */
package com.tencent.tws.proto.storage;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class StorageMeasureTotalRsp extends JceStruct
        implements Cloneable {

    /**
     * 内存总容量
     */
    public long lTotalSize = 0L;

    /**
     * 内存可用容量
     */
    public long lAvailableSize = 0L;

    /**
     * Returns the same package-qualified string as fullClassName.
     */
    public String className() {
        return "com.tencent.tws.proto.storage.StorageMeasureTotalRsp";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.storage.StorageMeasureTotalRsp";
    }


    /**
     * Constructor
     * 
	 */
	public StorageMeasureTotalRsp() {
	}

    /**
     * Constructor
     * 
     * @param lTotalSize
     * @param lAvailableSize
	 */
    public StorageMeasureTotalRsp(long lTotalSize, long lAvailableSize) {
        this.lTotalSize = lTotalSize;
        this.lAvailableSize = lAvailableSize;
    }


    public long getLTotalSize() {
        return lTotalSize;
    }

    public void setLTotalSize(long lTotalSize) {
        this.lTotalSize = lTotalSize;
    }
    public long getLAvailableSize() {
        return lAvailableSize;
    }

    public void setLAvailableSize(long lAvailableSize) {
        this.lAvailableSize = lAvailableSize;
    }


	@Override
	public boolean equals(Object o) {
        if (o == null)
        {
            return false;
        }
        // A null argument returns false above. Otherwise the argument is cast to this type and
        // both longs are compared.
        StorageMeasureTotalRsp t = (StorageMeasureTotalRsp) o;
        return (
                JceUtil.equals(lTotalSize, t.lTotalSize) && 
                JceUtil.equals(lAvailableSize, t.lAvailableSize) 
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
            // Both fields are primitive longs, so the shallow copy is independent of its source.
            o = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // Tags 0 and 1 must stay paired with those read in readFrom.
        _os.write(lTotalSize, 0);
        _os.write(lAvailableSize, 1);
	}
	

    public void readFrom(JceInputStream _is) {
        // For example, if only tag 0 is present, lTotalSize is set and lAvailableSize keeps its
        // prior value, which is 0L on a fresh instance.
        this.lTotalSize = _is.read(lTotalSize, 0, false);
        this.lAvailableSize = _is.read(lAvailableSize, 1, false);
	}


    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lTotalSize, "lTotalSize");
        _ds.display(lAvailableSize, "lAvailableSize");
    }


    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The flag is true after the first field and false after the last, so only the first gets
        // a following-field marker.
        _ds.displaySimple(lTotalSize, true);
        _ds.displaySimple(lAvailableSize, false);
    }

}
