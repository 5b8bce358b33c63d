/*
 * Holds a riding-record response as a JCE struct: a count num, a list of RidingRecordDataItem, a
 * result code ret and intervel. writeTo and readFrom use tags 0 to 3 in that order. The list tag
 * is written only when the list is non-null. readFrom decodes the list using a shared static
 * one-item template that tells the stream the element type.
 */
package com.alvalin.devicemanager.band.protocol.riding;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class BandRidingRecordDataResp extends JceStruct implements Cloneable {
    public int num = 0;
    public ArrayList<RidingRecordDataItem> vRidingRecordDataItem = null;
    public int ret = 0;
    public int intervel = 0;
    public String className() {
        return "BandRidingRecordDataResp";
    }

    public String fullClassName() {
        return "BandRidingRecordDataResp";
    }

    public BandRidingRecordDataResp() {
    }

    public BandRidingRecordDataResp(int num, ArrayList<RidingRecordDataItem> vRidingRecordDataItem, int ret, int intervel) {
        this.num = num;
        this.vRidingRecordDataItem = vRidingRecordDataItem;
        this.ret = ret;
        this.intervel = intervel;
    }

    public int getNum() {
        return this.num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public ArrayList<RidingRecordDataItem> getVRidingRecordDataItem() {
        return this.vRidingRecordDataItem;
    }

    public void setVRidingRecordDataItem(ArrayList<RidingRecordDataItem> vRidingRecordDataItem) {
        this.vRidingRecordDataItem = vRidingRecordDataItem;
    }

    public int getRet() {
        return this.ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public int getIntervel() {
        return this.intervel;
    }

    public void setIntervel(int intervel) {
        this.intervel = intervel;
    }

    public boolean equals(Object o) {
        boolean equal = false;
        if (o != null) {
            BandRidingRecordDataResp t = (BandRidingRecordDataResp) o;
            // Compares all four fields, including the item lists, through JceUtil.
            if (JceUtil.equals(this.num, t.num) && JceUtil.equals(this.vRidingRecordDataItem, t.vRidingRecordDataItem) && JceUtil.equals(this.ret, t.ret) && JceUtil.equals(this.intervel, t.intervel)) {
                equal = true;
            }
        }

        return equal;
    }

    public int hashCode() {
        int code = 0;

        try {
            throw new Exception("Need define key first!");
        } catch(Exception e) {
            e.printStackTrace();
            return code;
        }
    }

    public Object clone() {
        Object copy = null;

        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }

        return copy;
    }

    public void writeTo(JceOutputStream os) {
        os.write(this.num, 0);
        // A null list writes nothing under tag 1, so the receiver sees that tag as absent rather
        // than as an empty list.
        if (this.vRidingRecordDataItem != null) {
            os.write(this.vRidingRecordDataItem, 1);
        }

        os.write(this.ret, 2);
        os.write(this.intervel, 3);
    }

    /**
     * Shared by every instance and built lazily on the first readFrom; its single empty item
     * serves only as the element-type template for decoding tag 1.
     */
    static ArrayList<RidingRecordDataItem> cache_vRidingRecordDataItem;
    public void readFrom(JceInputStream is) {
        this.num = is.read(this.num, 0, false);
        if (cache_vRidingRecordDataItem == null) {
            cache_vRidingRecordDataItem = new ArrayList();
            RidingRecordDataItem item = new RidingRecordDataItem();
            cache_vRidingRecordDataItem.add(item);
        }
        // The read result replaces the field; the template list itself is never assigned to it
        // here.
        this.vRidingRecordDataItem = (ArrayList<RidingRecordDataItem>) is.read(cache_vRidingRecordDataItem, 1, false);
        this.ret = is.read(this.ret, 2, false);
        this.intervel = is.read(this.intervel, 3, false);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(this.num, "num");
        jd.display(this.vRidingRecordDataItem, "vRidingRecordDataItem");
        jd.display(this.ret, "ret");
        jd.display(this.intervel, "intervel");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.displaySimple(this.num, true);
        // All fields but intervel pass true, so the list sits between separators like the int
        // fields.
        jd.displaySimple(this.vRidingRecordDataItem, true);
        jd.displaySimple(this.ret, true);
        jd.displaySimple(this.intervel, false);
    }
}
