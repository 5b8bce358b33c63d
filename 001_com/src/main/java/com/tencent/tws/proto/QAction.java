/*
 * Describes one action as a Jce struct holding an integer id, a name and optional bitmap bytes.
 * writeTo emits the id and name under tags 0 and 1 and adds tag 2 only when the bitmap is
 * non-null. readFrom requires the first two tags and reads the bitmap as optional, so an action
 * without an image still makes a round trip. equals, display and displaySimple cover all three
 * fields.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class QAction extends JceStruct implements Cloneable {
    public int iActionId = 0;
    public String strActionName = "";
    /**
     * Bitmap资源
     */
    public byte byteBitmap[] = null;

    public QAction() {
    }

    /**
     * Keeps the caller's bitmap array reference rather than copying it.
     */
    public QAction(int iActionId, String strActionName, byte[] byteBitmap) {
        this.iActionId = iActionId;
        this.strActionName = strActionName;
        this.byteBitmap = byteBitmap;
    }

    public String className() {
        return "proto.QAction";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.QAction";
    }

    public int getIActionId() {
        return iActionId;
    }

    public void setIActionId(int iActionId) {
        this.iActionId = iActionId;
    }

    public String getStrActionName() {
        return strActionName;
    }

    public void setStrActionName(String strActionName) {
        this.strActionName = strActionName;
    }

    public byte[] getByteBitmap() {
        return byteBitmap;
    }

    public void setByteBitmap(byte[] byteBitmap) {
        this.byteBitmap = byteBitmap;
    }


    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        QAction qAction = (QAction) o;

        // Actions are equal only when the id, name and bitmap all match.
        return (JceUtil.equals(iActionId, qAction.iActionId)
                && JceUtil.equals(strActionName, qAction.strActionName)
                && JceUtil.equals(byteBitmap, qAction.byteBitmap));
    }

    @Override
    public int hashCode() {
        // Should define key.
        try {
            // Prints a stack trace and returns 0 on every call.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;

    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // The shallow copy shares the byteBitmap array with the original.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(iActionId, 0);
        _os.write(strActionName, 1);
        // A null bitmap is left out of the output entirely, which the optional read of tag 2
        // allows.
        if (null != byteBitmap) {
            _os.write(byteBitmap, 2);
        }
    }

    /**
     * Shared by all instances and created on the first decode. It only tells the stream to read
     * tag 2 as a byte array.
     */
    static byte cache_byteBitmap[];

    @Override
    public void readFrom(JceInputStream _is) {
        // The id and the name are required tags.
        this.iActionId = _is.read(iActionId, 0, true);

        this.strActionName = _is.readString(1, true);

        if (null == cache_byteBitmap) {
            cache_byteBitmap = new byte[1];
            cache_byteBitmap[0] = 0;
        }
        // The false flag makes tag 2 optional, matching writeTo, which skips a null bitmap.
        this.byteBitmap = _is.read(cache_byteBitmap, 2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iActionId, "iActionId");
        _ds.display(strActionName, "strActionName");
        _ds.display(byteBitmap, "byteBitmap");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(iActionId, true);
        _ds.displaySimple(strActionName, true);
        // The bitmap is the last field, so its flag is false and no separator follows it.
        _ds.displaySimple(byteBitmap, false);

    }
}
