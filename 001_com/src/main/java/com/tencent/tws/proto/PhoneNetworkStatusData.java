/*
 * Carries one integer network status as a Jce struct, writing it under tag 0 and reading it back
 * from tag 0 as a required field. The code gives no meaning to particular values and passes them
 * through unchanged.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PhoneNetworkStatusData extends JceStruct implements Cloneable {
    /**
     * Defaults to 0, which is also the value written if nothing was ever set.
     */
    public int intNetworkStatus = 0;

    public PhoneNetworkStatusData() {
    }

    public PhoneNetworkStatusData(int intNetworkStatus) {
        this.intNetworkStatus = intNetworkStatus;
    }

    public String className() {
        return "proto.PhoneNetworkStatusData";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.PhoneNetworkStatusData";
    }

    public int getIntNetworkStatus() {
        return intNetworkStatus;
    }

    public void setIntNetworkStatus(int intNetworkStatus) {
        this.intNetworkStatus = intNetworkStatus;
    }


    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        PhoneNetworkStatusData pbi = (PhoneNetworkStatusData) o;

        // Equality rests only on the status value.
        return (JceUtil.equals(intNetworkStatus, pbi.intNetworkStatus));
    }

    @Override
    public int hashCode() {
        // Should define key.
        try {
            // Prints a stack trace and then returns 0.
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
            // The only field is an int, so the shallow clone is a full copy.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(intNetworkStatus, 0);
    }


    @Override
    public void readFrom(JceInputStream _is) {
        // The current value is passed as the default, but with the tag required, a message without
        // tag 0 fails to decode instead of keeping it.
        this.intNetworkStatus = _is.read(intNetworkStatus, 0, true);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(intNetworkStatus, "intNetworkStatus");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // There is only one value, so no separator is requested.
        _ds.displaySimple(intNetworkStatus, false);

    }
}
