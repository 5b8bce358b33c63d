/*
 * Carries a pair of integers, a control type and a control value, as a JCE struct so it can be
 * written to a tagged stream and rebuilt from one. writeTo puts controlType under tag 0 and
 * controlValue under tag 1, and readFrom reads both back by the same tags as required fields, so
 * the two methods must change together. equals compares both fields, and display and displaySimple
 * render them as text.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class HeartRateControl extends JceStruct implements Cloneable
{

    public HeartRateControl() {
    	
    }
    
    /**
     * Sets both fields directly, whereas the no-argument constructor leaves both at their declared
     * default of 0.
     */
    public HeartRateControl(int controlType, int controlValue) {
		super();
		this.controlType = controlType;
		this.controlValue = controlValue;
	}


    public int controlType = 0;
    public int controlValue = 0;


    public String className()
    {
        return "proto.HeartRateControl";
    }

    public String fullClassName()
    {
        return "com.tencent.tws.proto.HeartRateControl";
    }

    public int getControlType()
    {
        return controlType;
    }

    public void setControlType(int controlType)
    {
        this.controlType = controlType;
    }

    public int getControlValue()
    {
        return controlValue;
    }

    public void setControlValue(int controlValue)
    {
        this.controlValue = controlValue;
    }

    public boolean equals(Object o)
    {
        if (null == o)
            return false;
        HeartRateControl t = (HeartRateControl) o;
        return (JceUtil.equals(this.controlType, t.controlType))
                && (JceUtil.equals(this.controlValue, t.controlValue));
    }

    public int hashCode()
    {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }


    public void writeTo(JceOutputStream _os)
    {
        // Tag numbers, not the order of the calls, identify values on the wire, so readFrom must
        // read tag 0 as the type and tag 1 as the value.
        _os.write(controlType, 0);
        _os.write(controlValue, 1);
    }

    public void readFrom(JceInputStream _is)
    {

        // The field's current value is passed as the read's default, and the true flag marks the
        // tag required, so a stream lacking tag 0 or tag 1 is not accepted.
        controlType = _is.read(controlType, 0, true);
        controlValue = _is.read(controlValue, 1, true);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(controlType, "controlType");
        _ds.display(controlValue, "controlValue");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Writes values without names; the boolean is true for the first field and false for the
        // last, which ends the run of separators.
        _ds.displaySimple(controlType, true);
        _ds.displaySimple(controlValue, false);
    }

}
