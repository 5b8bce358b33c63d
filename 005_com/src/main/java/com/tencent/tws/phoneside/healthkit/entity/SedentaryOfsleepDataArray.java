/*
 * Wraps a list of SedentaryOfsleepData as a JCE struct so the whole list can be encoded and
 * decoded as one unit. writeTo stores the list under tag 0, and readFrom reads tag 0 back as a
 * required field. Decoding passes a static one-element prototype list to the stream as the type
 * template. That template is created on the first readFrom and is shared by all instances.
 */
package com.tencent.tws.phoneside.healthkit.entity;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.tws.proto.SedentaryOfsleepData;

import java.util.ArrayList;

public final class SedentaryOfsleepDataArray extends JceStruct implements Cloneable {
    /**
     * Type template for decoding; its single default element tells the JCE reader what each list
     * item should be.
     */
    static ArrayList<SedentaryOfsleepData> cache_sedentaryOfsleepDatas;
    public ArrayList<SedentaryOfsleepData> sedentaryOfsleepDatas;

    public SedentaryOfsleepDataArray() {
        this.sedentaryOfsleepDatas = null;
    }

    public SedentaryOfsleepDataArray(ArrayList<SedentaryOfsleepData> sedentaryOfsleepDatas) {
        this.sedentaryOfsleepDatas = null;
        this.sedentaryOfsleepDatas = sedentaryOfsleepDatas;
    }

    /**
     * Returns the same name as fullClassName.
     */
    public String className() {
        return "proto.SedentaryOfsleepDataArray";
    }

    /**
     * Object.clone makes a shallow copy, so the copy and the original share the same list.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    public void display(StringBuilder sb, int level) {
        new JceDisplayer(sb, level).display(this.sedentaryOfsleepDatas, "sedentaryOfsleepDatas");
    }

    public void displaySimple(StringBuilder sb, int level) {
        new JceDisplayer(sb, level).displaySimple(this.sedentaryOfsleepDatas, false);
    }

    /**
     * Compares only the list contents through JceUtil.equals; a null argument returns false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        return JceUtil.equals(this.sedentaryOfsleepDatas, ((SedentaryOfsleepDataArray) o).sedentaryOfsleepDatas);
    }

    public String fullClassName() {
        return "proto.SedentaryOfsleepDataArray";
    }

    public ArrayList<SedentaryOfsleepData> getSedentaryOfsleepDatas() {
        return this.sedentaryOfsleepDatas;
    }

    /**
     * Every call prints a stack trace and returns 0, so all instances share one hash value.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Built once, lazily, so later reads reuse the same template.
        if (cache_sedentaryOfsleepDatas == null) {
            cache_sedentaryOfsleepDatas = new ArrayList<>();
            cache_sedentaryOfsleepDatas.add(new SedentaryOfsleepData());
        }
        // Reads tag 0 with the required flag set, which matches the tag writeTo uses.
        this.sedentaryOfsleepDatas = (ArrayList) jceInputStream.read(cache_sedentaryOfsleepDatas, 0, true);
    }

    public void setSedentaryOfsleepDatas(ArrayList<SedentaryOfsleepData> arrayList) {
        this.sedentaryOfsleepDatas = arrayList;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Tag 0 here must match the tag read in readFrom for the data to round-trip.
        jceOutputStream.write(this.sedentaryOfsleepDatas, 0);
    }
}
