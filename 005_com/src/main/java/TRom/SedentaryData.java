/*
 * Holds one sedentary record (a device id, a user id, a start timestamp and a sedentary time) as a
 * JCE struct that serializes itself by numbered tags. writeTo emits tags 0 to 3 in field order,
 * and readFrom reads the same tags back, so both sides must keep the same numbering. display and
 * displaySimple render the fields in that order, and toString gives a one-line form.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SedentaryData extends JceStruct implements Cloneable {
    public String deviceid;
    public String userid;
    public long starttimestamp;
    public int sedentarytime;

    /**
     * Strings start empty rather than null, so a default instance has a value for every tag that
     * writeTo emits.
     */
    public SedentaryData() {
        this.deviceid = "";
        this.userid = "";
        this.starttimestamp = 0;
        this.sedentarytime = 0;
    }

    /**
     * The empty defaults are set first and then replaced by the arguments, so a null argument ends
     * up stored as null.
     */
    public SedentaryData(String pDeviceId, String pUserId, long pStartTimeStamp, int pSedentaryTime) {
        this.deviceid = "";
        this.userid = "";
        this.starttimestamp = 0;
        this.sedentarytime = 0;
        this.deviceid = pDeviceId;
        this.userid = pUserId;
        this.starttimestamp = pStartTimeStamp;
        this.sedentarytime = pSedentaryTime;
    }

    public long getStarttimestamp() {
        return this.starttimestamp;
    }

    public String getUserid() {
        return this.userid;
    }

    public String getDeviceid() {
        return this.deviceid;
    }

    public int getSedentarytime() {
        return this.sedentarytime;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setSedentarytime(int sedentarytime) {
        this.sedentarytime = sedentarytime;
    }

    public void setStarttimestamp(long starttimestamp) {
        this.starttimestamp = starttimestamp;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String className() {
        return "TRom.SedentaryData";
    }

    public String fullClassName() {
        return "TRom.SedentaryData";
    }

    /**
     * Tag numbers here must match those in readFrom; for example, the user id goes out as tag 1
     * and is read back from tag 1.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.deviceid, 0);
        _os.write(this.userid, 1);
        _os.write(this.starttimestamp, 2);
        _os.write(this.sedentarytime, 3);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.deviceid, "deviceid");
        _ds.display(this.userid, "userid");
        _ds.display(this.starttimestamp, "starttimestamp");
        _ds.display(this.sedentarytime, "sedentarytime");
    }

    /**
     * The boolean after each field asks for a separator, so only the last field, the sedentary
     * time, is written without one.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.deviceid, true);
        _ds.displaySimple(this.userid, true);
        _ds.displaySimple(this.starttimestamp, true);
        _ds.displaySimple(this.sedentarytime, false);
    }

    public boolean equals(Object _o) {
        if (_o == null) {
            return false;
        }
        SedentaryData t = (SedentaryData) _o;
        if (!JceUtil.equals(this.deviceid, t.deviceid) || !JceUtil.equals(this.userid, t.userid) || !JceUtil.equals(this.starttimestamp, t.starttimestamp) || !JceUtil.equals(this.sedentarytime, t.sedentarytime)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Object.clone copies the fields shallowly, and the strings are shared. Because the class
     * implements Cloneable, the catch branch is not expected to run.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
            return null;
        }
    }

    /**
     * Each read passes true, so the JCE reader treats tags 0 to 3 as required. The current long
     * and int values are passed only to select the typed overload.
     */
    public void readFrom(JceInputStream _is) {
        this.deviceid = _is.readString(0, true);
        this.userid = _is.readString(1, true);
        this.starttimestamp = _is.read(this.starttimestamp, 2, true);
        this.sedentarytime = _is.read(this.sedentarytime, 3, true);
    }

    public String toString() {
        return "SedentaryData{deviceid = " + this.deviceid + ", userid=" + this.userid + ", starttimestamp = " + this.starttimestamp + ", sedentarytime = " + this.sedentarytime + "}";
    }
}
