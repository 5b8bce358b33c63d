/*
 * Holds the fixed header fields of a message as a JCE struct: three int codes, a long id and two
 * long millisecond values. writeTo emits the six fields under tags 0 to 5, and readFrom reads them
 * back under the same tags, each as required. The fields are public and mutable, and the getters
 * and setters do no checking, so any int or long is accepted and sent unchanged. display labels
 * each field by name, while displaySimple writes only the values in tag order.
 */
package com.tencent.tws.proto.wallet.WatchNFCManager;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MSG_HEADER extends JceStruct implements Cloneable
{
    static int cache_stType = 0;
    static int cache_stOrientation = 0;
    static int cache_eState = 0;

    
    /**
     * Int code written as tag 0; nothing in this class restricts it to a particular set of values.
     */
    public int stType = 0;

    public long lId = 0L;

    /**
     * Int written as tag 2; no check ties it to any constant class, so an out-of-range code passes
     * through encoding and decoding unchanged.
     */
    public int stOrientation = 0;

    /**
     * Both time values are plain longs written as tags 3 and 4; this class neither derives one
     * from the other nor compares either with a clock.
     */
    public long lTimeoutMillis = 0L;

    public long lTimeoutAtMillis = 0L;

    public int eState = 0;

    public String className()
    {
        return "WatchNFCManager.MSG_HEADER";
    }

    public String fullClassName()
    {
        return "com.tencent.tws.proto.wallet.WatchNFCManager.MSG_HEADER";
    }

    public MSG_HEADER()
    {
    }

    /**
     * Assigns the six values in tag order, e.g. new MSG_HEADER(2, 7L, 1, 0L, 0L, 0) yields stType
     * 2, lId 7 and stOrientation 1, with the remaining fields at zero.
     */
    public MSG_HEADER(int stType, long lId, int stOrientation, long lTimeoutMillis, long lTimeoutAtMillis, int eState)
    {
        this.stType = stType;
        this.lId = lId;
        this.stOrientation = stOrientation;
        this.lTimeoutMillis = lTimeoutMillis;
        this.lTimeoutAtMillis = lTimeoutAtMillis;
        this.eState = eState;
    }



    public int getStType()
    {
        return this.stType;
    }

    public  void setStType(int stType)
    {
        this.stType = stType;
    }

    public long getLId()
    {
        return this.lId;
    }

    public  void setLId(long lId)
    {
        this.lId = lId;
    }

    public int getStOrientation()
    {
        return this.stOrientation;
    }

    public  void setStOrientation(int stOrientation)
    {
        this.stOrientation = stOrientation;
    }

    public long getLTimeoutMillis()
    {
        return this.lTimeoutMillis;
    }

    public  void setLTimeoutMillis(long lTimeoutMillis)
    {
        this.lTimeoutMillis = lTimeoutMillis;
    }

    public long getLTimeoutAtMillis()
    {
        return this.lTimeoutAtMillis;
    }

    public  void setLTimeoutAtMillis(long lTimeoutAtMillis)
    {
        this.lTimeoutAtMillis = lTimeoutAtMillis;
    }

    public int getEState()
    {
        return this.eState;
    }

    public  void setEState(int eState)
    {
        this.eState = eState;
    }



    @Override
    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        }
        MSG_HEADER t = (MSG_HEADER) o;
        // Compares all six fields, so two headers are equal only when every tag value matches.
        return 
                JceUtil.equals(this.stType, t.stType) && 
                JceUtil.equals(this.lId, t.lId) && 
                JceUtil.equals(this.stOrientation, t.stOrientation) && 
                JceUtil.equals(this.lTimeoutMillis, t.lTimeoutMillis) && 
                JceUtil.equals(this.lTimeoutAtMillis, t.lTimeoutAtMillis) && 
                JceUtil.equals(this.eState, t.eState) ;
    }

    @Override
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    
    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Tags 0 to 5 must match readFrom and the peer's decoder; changing one number moves that
        // field on the wire.
        _os.write(this.stType, 0);
        _os.write(this.lId, 1);
        _os.write(this.stOrientation, 2);
        _os.write(this.lTimeoutMillis, 3);
        _os.write(this.lTimeoutAtMillis, 4);
        _os.write(this.eState, 5);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Each current field value is the default the stream would return for an absent optional
        // tag. Every read here passes true, so a missing tag aborts decoding instead.
        this.stType = _is.read(this.stType, 0, true);
        this.lId = _is.read(this.lId, 1, true);
        this.stOrientation = _is.read(this.stOrientation, 2, true);
        this.lTimeoutMillis = _is.read(this.lTimeoutMillis, 3, true);
        this.lTimeoutAtMillis = _is.read(this.lTimeoutAtMillis, 4, true);
        this.eState = _is.read(this.eState, 5, true);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stType, "stType");
        _ds.display(this.lId, "lId");
        _ds.display(this.stOrientation, "stOrientation");
        _ds.display(this.lTimeoutMillis, "lTimeoutMillis");
        _ds.display(this.lTimeoutAtMillis, "lTimeoutAtMillis");
        _ds.display(this.eState, "eState");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The last flag is false, so the six values are written with five separators between them
        // and none at the end.
        _ds.displaySimple(this.stType, true);
        _ds.displaySimple(this.lId, true);
        _ds.displaySimple(this.stOrientation, true);
        _ds.displaySimple(this.lTimeoutMillis, true);
        _ds.displaySimple(this.lTimeoutAtMillis, true);
        _ds.displaySimple(this.eState, false);
    }

}
