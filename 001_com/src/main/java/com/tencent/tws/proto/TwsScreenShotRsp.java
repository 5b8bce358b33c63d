/*
 * Holds a screenshot reply as a JCE struct of three fields: image bytes at tag 0, an int serial
 * number at tag 1 and a PNG file name at tag 2. writeTo writes them in that tag order, and
 * readFrom reads each one back from the same tag, all marked required. display prints each field
 * with its name, and displaySimple prints only the values in the same order.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TwsScreenShotRsp extends JceStruct implements Cloneable {

    /**
     * 图像数据
     */
    public byte[] data = null;
    /**
     * 序列号
     */
    public int serialId = 0;
    /**
     * 图像名称
     */
    public String pngName = "";

    public String className() {
        return "proto.TwsScreenShotRsp";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.TwsScreenShotRsp";
    }

    public TwsScreenShotRsp() {
    }

    public TwsScreenShotRsp(byte[] data, int serialId, String pngName) {
        // The array is stored by reference, not copied, so later changes the caller makes to it
        // show through this object.
        this.data = data;
        this.serialId = serialId;
        this.pngName = pngName;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getSerialId() {
        return serialId;
    }

    public void setSerialId(int serialId) {
        this.serialId = serialId;
    }

    public String getPngName() {
        return pngName;
    }

    public void setPngName(String pngName) {
        this.pngName = pngName;
    }

    public boolean equals(Object obj) {
        if (null == obj)
            return false;

        TwsScreenShotRsp o = (TwsScreenShotRsp) obj;
        return (JceUtil.equals(this.data, o.data))
                && (JceUtil.equals(this.serialId, o.serialId))
                && (JceUtil.equals(this.pngName, o.pngName));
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
            // Object.clone is shallow, so the copy shares the same data array, and writing into
            // its bytes changes both objects.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.data, 0);
        _os.write(this.serialId, 1);
        _os.write(this.pngName, 2);
    }

    /**
     * One static array shared by every instance and created on the first readFrom. It is passed to
     * the stream only as the byte-array type prototype for tag 0.
     */
    static byte[] cache_data;

    public void readFrom(JceInputStream _is) {
        if (cache_data == null) {
            cache_data = new byte[1];
            cache_data[0] = 0;
        }
        // The decoded bytes replace data; cache_data only tells the stream which type to read at
        // tag 0.
        this.data = _is.read(cache_data, 0, true);
        this.serialId = _is.read(this.serialId, 1, true);
        this.pngName = _is.readString(2, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.data, "data");
        _ds.display(this.serialId, "serialId");
        _ds.display(this.pngName, "pngName");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // True follows each value except pngName, the last, which gets false, so a separator
        // appears only between values.
        _ds.displaySimple(this.data, true);
        _ds.displaySimple(this.serialId, true);
        _ds.displaySimple(this.pngName, false);
    }

}
