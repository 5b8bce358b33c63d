/*
 * Carries a notification-removed event as a JCE struct with six fields. writeTo puts them at tags
 * 0 to 5 and readFrom takes them back from the same tags, so the tag numbers in both methods must
 * stay in step. Tags 0 to 3 are required on read and tags 4 and 5 are optional, so a sender that
 * leaves out the last two can still be decoded. display and displaySimple print the same fields in
 * tag order for logging.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class NotificationRemovedNotify extends JceStruct implements Cloneable {
    public int intId              =0;
    public String strPackageName  ="";
    public String strTag          ="";
    public int intAlarmType       =0;
    /**
     * This is an int flag on the wire and is written and read with the int encoding at tag 4, not
     * as a boolean.
     */
    public int isWearAction       =0;
    public int intTriggerActionIndex = 0;

    public String className() {
        return "proto.NotificationRemovedNotify";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.NotificationRemovedNotify";
    }

    public NotificationRemovedNotify() {
    }

    /**
     * Sets all six fields in tag order and stores the strings as given, with no null checks.
     */
    public NotificationRemovedNotify(int intId, String strPackageName, String strTag, int intAlarmType,int isWearAction, int intTriggerActionIndex) {
        this.intId = intId;
        this.strPackageName = strPackageName;
        this.strTag = strTag;
        this.intAlarmType= intAlarmType;
        this.isWearAction=isWearAction;
        this.intTriggerActionIndex = intTriggerActionIndex;
    }

    public int getIntId(){
        return intId;
    }

    public void setIntId(int intId){
        this.intId=intId;
    }

    public String getStrPackageName(){
        return strPackageName;
    }

    public void setStrPackageName(String strPackageName){
        this.strPackageName=strPackageName;
    }

    public String getStrTag(){
        return strTag;
    }

    public void setStrTag(String strTag){
        this.strTag=strTag;
    }

    public int getIntAlarmType(){
        return intAlarmType;
    }

    public void setIntAlarmType(int intAlarmType){
        this.intAlarmType=intAlarmType;
    }

    public int getIsWearAction(){
        return isWearAction;
    }

    public void setIsWearAction(int isWearAction){
        this.isWearAction=isWearAction;
    }
    public int getIntTriggerActionIndex(){
        return intTriggerActionIndex;
    }

    public void setIntTriggerActionIndex(int intTriggerActionIndex){
        this.intTriggerActionIndex=intTriggerActionIndex;
    }

    /**
     * A null argument gives false; otherwise all six fields must match through JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        NotificationRemovedNotify buffer = (NotificationRemovedNotify) o;
        return JceUtil.equals(intId, buffer.intId)
                && JceUtil.equals(strPackageName, buffer.strPackageName)
                && JceUtil.equals(strTag, buffer.strTag)
                && JceUtil.equals(intAlarmType, buffer.intAlarmType)
                && JceUtil.equals(isWearAction, buffer.isWearAction)
                && JceUtil.equals(intTriggerActionIndex, buffer.intTriggerActionIndex);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Object.clone makes a field-by-field copy; the catch cannot fire because the class implements
     * Cloneable.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    /**
     * Fields go out in ascending tag order, the same order readFrom reads them, so a new field
     * should take the next free tag, 6.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(intId, 0);
        _os.write(strPackageName, 1);
        _os.write(strTag, 2);
        _os.write(intAlarmType,3);
        _os.write(isWearAction, 4);
        _os.write(intTriggerActionIndex, 5);
       
    }

    /**
     * The two strings use readString with required set, so a stream without tag 1 or tag 2 fails
     * to decode instead of keeping the "" defaults.
     */
    public void readFrom(JceInputStream _is) {
        intId 	      = _is.read(intId, 0, true); 
        strPackageName= _is.readString(1, true);
        strTag        = _is.readString(2, true);
        intAlarmType  = _is.read(intAlarmType, 3, true);
        // Optional: when tag 4 or tag 5 is absent, read returns the value passed in, so a fresh
        // instance keeps 0.
        isWearAction  = _is.read(isWearAction, 4,false);
        intTriggerActionIndex   = _is.read(intTriggerActionIndex, 5, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(intId, "intId");
        _ds.display(strPackageName, "strPackageName");
        _ds.display(strTag, "strTag");
        _ds.display(intAlarmType, "intAlarmType");
        _ds.display(isWearAction, "isWearAction");
        _ds.display(intTriggerActionIndex,"intTriggerActionIndex");
       
    }

    /**
     * The flag is true for every field except the last, so a separator follows each value but the
     * final one.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(intId, true);
        _ds.displaySimple(strPackageName, true);
        _ds.displaySimple(strTag, true);
        _ds.displaySimple(intAlarmType, true);
        _ds.displaySimple(isWearAction, true);
        _ds.displaySimple(intTriggerActionIndex, false);
    }

}
