/*
 * Bundles a source package name, a byte payload and a destination package name as a JCE struct
 * under tags 0, 1 and 2. All three fields are optional on both sides: writeTo leaves out any null
 * field and readFrom marks every tag as not required. The static one-byte array tells the reader
 * that the payload tag holds a byte array.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class InternalData extends JceStruct implements Cloneable
{

    public InternalData() {
    }

    /**
     * Stores the arguments unchanged, nulls included, and keeps the byte array by reference;
     * writeTo then omits any field left null.
     */
    public InternalData(String _strPkg, byte[] _findPhoneData, String _dstPkg ) {
        this.strPkg = _strPkg;
        this.findPhoneData = _findPhoneData;
        this.dstPkg = _dstPkg;
    }


    public String strPkg = "";
    /**
     * Starts null, so a default instance writes only tags 0 and 2.
     */
    public byte[] findPhoneData = null;
    public String dstPkg = "";


    public String className() {
        return "proto.InternalData";
    }


    public String fullClassName() {
        return "com.tencent.tws.proto.InternalData";
    }


    public String getStrPkg() {
        return strPkg;
    }


    public void setStrPkg(String _strPkg) {
        this.strPkg = _strPkg;
    }


    public byte[] getFindPhoneData() {
        return findPhoneData;
    }

    public void setFindPhoneData(byte[] _findPhoneData) {
        this.findPhoneData = _findPhoneData;
    }

    public String getDstPkg() {
        return dstPkg;
    }

    public void setDstPkg(String _dstPkg) {
        this.dstPkg = _dstPkg;
    }

    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        InternalData t = (InternalData) o;
        return ( JceUtil.equals(this.strPkg, t.strPkg))
                && ( JceUtil.equals(this.findPhoneData, t.findPhoneData))
                && ( JceUtil.equals(this.dstPkg, t.dstPkg));
    }


    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;// impossible
        }
        return o;
    }



    public void writeTo(JceOutputStream _os) {
        if ( null != strPkg) {
            _os.write(strPkg, 0);
        }
        if ( null != findPhoneData) {
            _os.write(findPhoneData, 1);
        }
        if ( null != dstPkg) {
            _os.write(dstPkg, 2);
        }
    }

    /**
     * Its single element tells the reader, when tag 1 is read, that the tag holds a byte array.
     */
    static byte[] cacheFindPhoneData;

    static {
        cacheFindPhoneData = new byte[1];

        cacheFindPhoneData[0]=0;
}
    
    /**
     * Reads tags 0, 1 and 2 with the same numbers writeTo uses; none is required, so a message
     * written with null fields still reads.
     */
    public void readFrom(JceInputStream _is) {

        strPkg = _is.readString(0, false);

        findPhoneData = _is
                .read(cacheFindPhoneData, 1, false);

        dstPkg = _is.readString(2, false);
    }


    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(strPkg, "strPkg");
        _ds.display(findPhoneData, "findPhoneData");
        _ds.display(dstPkg, "dstPkg");

    }


    /**
     * Every field but the last passes true, so separators come only between values.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(strPkg, true);
        _ds.displaySimple(findPhoneData, true);
        _ds.displaySimple(dstPkg, false);
    }

}
