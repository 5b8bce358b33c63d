/*
 * Describes one missed call as a JCE struct: an integer id plus the caller's number, contact name
 * and call time as strings, under tags 0 to 3. writeTo writes all four without null checks and
 * readFrom requires all four, so both sides must keep the same tags. Unlike IncomingCallReq, the
 * constructor and setters store strings as given, with no replacement of null by an empty string.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MissedCallInfo extends JceStruct implements Cloneable
{

    public MissedCallInfo() {
    }

    /**
     * Stores each argument as given, so a null argument replaces the field's empty-string default
     * with null.
     */
    public MissedCallInfo(int intMissedCallId, String strMissedCallNumber,
            String strMissedCallContactName, String strMissedCallTime) {
        this.intMissedCallId = intMissedCallId;
        this.strMissedCallNumber = strMissedCallNumber;
        this.strMissedCallContactName = strMissedCallContactName;
        this.strMissedCallTime = strMissedCallTime;
    }


    /**
     * Written under tag 0 and required when read.
     */
    public int intMissedCallId = 0;

    public String strMissedCallNumber = "";

    public String strMissedCallContactName = "";

    /**
     * Carried as text under tag 3; the code neither parses nor checks its format.
     */
    public String strMissedCallTime = "";


    public String className() {
        return "proto.MissedCallInfo";
    }


    public String fullClassName() {
        return "com.tencent.tws.proto.MissedCallInfo";
    }


    public int getIntMissedCallId() {
        return intMissedCallId;
    }


    public void setIntMissedCallId(int intMissedCallId) {
        this.intMissedCallId = intMissedCallId;
    }


    public String getStrMissedCallNumber() {
        return strMissedCallNumber;
    }


    /**
     * Stores the value as given, null included, with no empty-string replacement.
     */
    public void setStrMissedCallNumber( String strMissedCallNumber) {
        this.strMissedCallNumber = strMissedCallNumber;
    }


    public String getStrMissedCallContactName() {
        return strMissedCallContactName;
    }


    public void setStrMissedCallContactName(
            String strMissedCallContactName) {
        this.strMissedCallContactName = strMissedCallContactName;
    }


    public String getStrMissedCallTime() {
        return strMissedCallTime;
    }


    public void setStrMissedCallTime( String strMissedCallTime) {
        this.strMissedCallTime = strMissedCallTime;
    }

    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        MissedCallInfo t = (MissedCallInfo) o;
        // All four fields must match for two infos to be equal, the id as well as the three
        // strings.
        return ( JceUtil.equals(this.intMissedCallId, t.intMissedCallId))
                && ( JceUtil.equals(this.strMissedCallNumber, t.strMissedCallNumber))
                && ( JceUtil.equals(this.strMissedCallContactName, t.strMissedCallContactName))
                && ( JceUtil.equals(this.strMissedCallTime, t.strMissedCallTime));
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



    /**
     * Each field is written whatever its value, so every message carries tags 0 to 3 in this
     * order; any change here must be mirrored in readFrom.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(intMissedCallId, 0);
        _os.write(strMissedCallNumber, 1);
        _os.write(strMissedCallContactName, 2);
        _os.write(strMissedCallTime, 3);

    }



    /**
     * Reads the id with its current value as the default, then each string by tag; all four tags
     * are required, so a message missing any of them is not accepted.
     */
    public void readFrom(JceInputStream _is) {
        intMissedCallId = _is.read(intMissedCallId, 0, true);

        strMissedCallNumber = _is.readString(1, true);

        strMissedCallContactName = _is.readString(2, true);

        strMissedCallTime = _is.readString(3, true);

    }


    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(intMissedCallId, "intMissedCallId");
        _ds.display(strMissedCallNumber, "strMissedCallNumber");
        _ds.display(strMissedCallContactName, "strMissedCallContactName");
        _ds.display(strMissedCallTime, "strMissedCallTime");

    }


    /**
     * Every field but the last passes true, so separators come only between values.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(intMissedCallId, true);
        _ds.displaySimple(strMissedCallNumber, true);
        _ds.displaySimple(strMissedCallContactName, true);
        _ds.displaySimple(strMissedCallTime, false);
    }

}
