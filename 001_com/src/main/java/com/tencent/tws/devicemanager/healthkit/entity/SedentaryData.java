/*
 * JCE-serializable record of a sedentary span: device id, user id, start timestamp and sedentary
 * time. writeTo and readFrom map the four fields to tags 0 through 3 in the same order, so the two
 * methods must be changed together to keep encoded data readable. The display methods render the
 * same four fields for debug output. className and fullClassName both return the same struct name
 * string.
 */
package com.tencent.tws.devicemanager.healthkit.entity;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SedentaryData extends JceStruct implements Cloneable {

    /**
     * Keeps the field initializers: both ids "", and starttimestamp and sedentarytime at 0.
     */
    public SedentaryData(){

    }

    public SedentaryData(String deviceid, String userid, long starttimestamp,
                         int sedentarytime) {
        this.deviceid = deviceid;
        this.userid = userid;
        this.starttimestamp = starttimestamp;
        this.sedentarytime = sedentarytime;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public long getStarttimestamp() {
        return starttimestamp;
    }

    public void setStarttimestamp(long starttimestamp) {
        this.starttimestamp = starttimestamp;
    }

    public int getSedentarytime() {
        return sedentarytime;
    }

    public void setSedentarytime(int sedentarytime) {
        this.sedentarytime = sedentarytime;
    }

    /**
     * These initializers run on every construction, even though the fields are declared after the
     * methods; the four-argument constructor then overwrites all of them.
     */
    public String deviceid = "";

    public String userid = "";

    public long starttimestamp = 0;

    public int sedentarytime = 0;

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        SedentaryData t = (SedentaryData) o;
        // Compares all four fields through JceUtil.equals.
        return (JceUtil.equals(deviceid, t.deviceid)
                && JceUtil.equals(userid, t.userid)
                && JceUtil.equals(starttimestamp, t.starttimestamp)
                && JceUtil.equals(sedentarytime, t.sedentarytime)
        );
    }

    @Override
    public int hashCode() {
        int result = 0;
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Delegates to super.clone(); o stays null only if that call throws
            // CloneNotSupportedException.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tag numbers 0 to 3 are each field's identity in the encoded stream, and readFrom must
        // use the same tag for the same field.
        _os.write(deviceid, 0);
        _os.write(userid, 1);
        _os.write(starttimestamp, 2);
        _os.write(sedentarytime, 3);
    }

    public String className() {
        return "TRom.SedentaryData";
    }

    public String fullClassName() {
        return "TRom.SedentaryData";
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each field is read as required. For the numeric fields, the current value is passed so
        // that Java selects the long and int read overloads that match the written types.
        this.deviceid = _is.readString(0, true);
        this.userid = _is.readString(1, true);
        this.starttimestamp = _is.read(starttimestamp, 2, true);
        this.sedentarytime = _is.read(sedentarytime, 3, true);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(deviceid, "deviceid");
        _ds.display(userid, "userid");
        _ds.display(starttimestamp, "starttimestamp");
        _ds.display(sedentarytime, "sedentarytime");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(deviceid, true);
        _ds.displaySimple(userid, true);
        _ds.displaySimple(starttimestamp, true);
        // Only the last field passes false; the three earlier fields pass true.
        _ds.displaySimple(sedentarytime, false);
    }

    @Override
    public String toString() {
        return "SedentaryData{" +
                "deviceid = " + deviceid +
                ", userid=" + userid +
                ", starttimestamp = " + starttimestamp +
                ", sedentarytime = " + sedentarytime +
                '}';
    }

}
