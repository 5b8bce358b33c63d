/*
 * Carries one integer, the current battery level by its field comment, as a Jce struct under tag
 * 0. writeTo and readFrom use the same tag, and the value is required when reading. equals,
 * display and displaySimple each look only at that value.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PowerValueData extends JceStruct implements Cloneable {
    /**
     * 当前电量值
     */
    public int intPowerValue = 0;

    public PowerValueData() {
    }

    public PowerValueData(int intPowerValue) {
        // No range is enforced, so any int, including negative ones, is stored and sent.
        this.intPowerValue = intPowerValue;
    }

    public String className() {
        return "proto.PowerValueData";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.proto.PowerValueData";
    }

    public int getIntPowerValue() {
        return intPowerValue;
    }

    public void setIntPowerValue(int intPowerValue) {
        this.intPowerValue = intPowerValue;
    }


    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        PowerValueData pbi = (PowerValueData) o;

        // Two instances are equal when they hold the same power value.
        return (JceUtil.equals(intPowerValue, pbi.intPowerValue));
    }

    @Override
    public int hashCode() {
        // Should define key.
        try {
            // Each call prints a stack trace and returns 0.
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
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        // Tag 0 must match the tag readFrom uses.
        _os.write(intPowerValue, 0);
    }


    @Override
    public void readFrom(JceInputStream _is) {
        // The required flag makes decoding fail when tag 0 is absent.
        this.intPowerValue = _is.read(intPowerValue, 0, true);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(intPowerValue, "intPowerValue");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // There is only one field, so the separator flag is false.
        _ds.displaySimple(intPowerValue, false);

    }
}
