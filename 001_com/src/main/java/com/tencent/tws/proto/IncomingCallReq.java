/*
 * Describes an incoming call as a JCE struct: the caller's number and contact name, contact and
 * photo ids, a message type and an alarm type, under tags 0 to 5. A 32-element int array, reserve,
 * travels under tag 6, and the accessors give two of its slots meaning: slot 0 marks the request
 * obsolete and slot 1 holds a call state. The constructor and both string setters replace null
 * with an empty string, so strings set through them are never null when writeTo runs. readFrom
 * requires tags 0 to 5 but accepts a stream without tag 6.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class IncomingCallReq extends JceStruct implements Cloneable
{

    public IncomingCallReq()
    {
    }

    /**
     * Leaves reserve at its fresh 32 zeros, so a new request reads as not obsolete and with call
     * state 0.
     */
    public IncomingCallReq(String strIncomingCallNumber,
            String strIncomingCallContactName, long intContactId,
            long intPhotoId, int intMsgType, int intAlarmType)
    {
        this.strIncomingCallNumber = strIncomingCallNumber == null ? ""
                : strIncomingCallNumber;
        this.strIncomingCallContactName = strIncomingCallContactName == null ? ""
                : strIncomingCallContactName;
        this.intContactId = intContactId;
        this.intPhotoId = intPhotoId;
        this.intMsgType = intMsgType;
        this.intAlarmType = intAlarmType;
    }

    private  String strIncomingCallNumber = "";
    private  String strIncomingCallContactName = "";
    private  long intContactId = 0l;
    private long intPhotoId = 0l;
    private int intMsgType = 0;
    private  int intAlarmType = 0;

    /**
     * Sent whole under tag 6 and included in equals; slot 0 holds the obsolete mark and slot 1 the
     * call state.
     */
    private int[] reserve = new int[32];
    /**
     * Only this value in reserve[0] counts as obsolete; any other value, including the initial 0,
     * reads as not obsolete.
     */
    private static final  int YES = 100;

    public  String className()
    {
        return "proto.IncomingCallReq";
    }

    public String fullClassName()
    {
        return "com.tencent.tws.proto.IncomingCallReq";
    }

    public  String getStrIncomingCallNumber()
    {
        return strIncomingCallNumber;
    }

    public void setStrIncomingCallNumber( String strIncomingCallNumber)
    {
        this.strIncomingCallNumber = strIncomingCallNumber == null ? ""
                : strIncomingCallNumber;
    }

    public String getStrIncomingCallContactName() {
        return strIncomingCallContactName;
    }

    public void setStrIncomingCallContactName(String strIncomingCallContactName) {
        this.strIncomingCallContactName = strIncomingCallContactName == null ? ""
                : strIncomingCallContactName;
    }

    public long getIntContactId()
    {
        return intContactId;
    }

    public void setIntContactId(long intContactId)
    {
        this.intContactId = intContactId;
    }

    public long getIntPhotoId()
    {
        return intPhotoId;
    }

    public void setIntPhotoId(long intPhotoId)
    {
        this.intPhotoId = intPhotoId;
    }

    public int getIntMsgType()
    {
        return intMsgType;
    }

    public void setIntMsgType(int intMsgType)
    {
        this.intMsgType = intMsgType;
    }

    public int getIntAlarmType()
    {
        return intAlarmType;
    }


    /**
     * True only when reserve[0] holds 100; a null or zero-length array reads as false instead of
     * failing. Example: after setObsolete(true), reserve[0] is 100 and this returns true.
     */
    public boolean isObsolete()
    {
        return reserve!=null && reserve.length>0 && reserve[0] == YES;
    }

    /**
     * Stores 100 or 0 in slot 0; on a null or empty array nothing is stored, so a later isObsolete
     * still returns false.
     */
    public void setObsolete(boolean isObsolete)
    {
        if (reserve!=null && reserve.length>0) {
            reserve[0] = isObsolete ? YES : 0;
        }
    }

    /**
     * Needs at least two slots; for a one-element array this returns 0 even though slot 0 still
     * works for the obsolete mark.
     */
    public int getCallState()
    {
        return reserve!=null && reserve.length>1 ? reserve[1] : 0;
    }

    /**
     * Stores nothing unless the array has at least two slots, matching the guard in getCallState.
     */
    public void setCallState(int callState)
    {
        if (reserve!=null && reserve.length>1) {
            reserve[1] = callState;
        }
    }

    public void setIntAlarmType(int intAlarmType)
    {
        this.intAlarmType = intAlarmType;
    }

    public boolean equals(Object o)
    {
        if (null == o)
            return false;
        IncomingCallReq t = (IncomingCallReq) o;
        // reserve is part of the comparison, so two requests that differ only in their obsolete
        // mark or call state are not equal.
        return (JceUtil.equals(this.strIncomingCallNumber,
                t.strIncomingCallNumber))
                && (JceUtil.equals(this.strIncomingCallContactName,
                        t.strIncomingCallContactName))
                && (JceUtil.equals(this.intContactId, t.intContactId))
                && (JceUtil.equals(this.intPhotoId, t.intPhotoId))
                && (JceUtil.equals(this.intMsgType, t.intMsgType))
                && (JceUtil.equals(this.intAlarmType, t.intAlarmType))
                && (JceUtil.equals(this.reserve, t.reserve));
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

    /**
     * Tags 0 to 6 here must match those in readFrom; reserve is left out of the stream when it is
     * null.
     */
    public void writeTo(JceOutputStream os)
    {
        if (null != strIncomingCallNumber) {
            os.write(strIncomingCallNumber, 0);
        }
        if (null != strIncomingCallContactName) {
            os.write(strIncomingCallContactName, 1);
        }
        os.write(intContactId, 2);
        os.write(intPhotoId, 3);
        os.write(intMsgType, 4);
        os.write(intAlarmType, 5);
        if (null != reserve) {
            os.write(reserve, 6);
        }
    }

    public void readFrom(JceInputStream is)
    {

        // Both strings are required, so a stream missing tag 0 or tag 1 is not accepted.
        strIncomingCallNumber = is.readString(0, true);
        strIncomingCallContactName = is.readString(1, true);
        intContactId = is.read(intContactId, 2, true);
        intPhotoId = is.read(intPhotoId, 3, true);
        intMsgType = is.read(intMsgType, 4, true);
        intAlarmType = is.read(intAlarmType, 5, true);
        // The current array is passed as the first argument and the result replaces the field, so
        // after reading, the array's length follows the stream; the slot accessors above allow for
        // a shorter or null array.
        reserve = is.read(reserve, 6, false);
    }

    public void display(StringBuilder builder, int level)
    {
        JceDisplayer disp = new JceDisplayer(builder, level);
        disp.display(strIncomingCallNumber, "strIncomingCallNumber");
        disp.display(strIncomingCallContactName, "strIncomingCallContactName");
        disp.display(intContactId, "intContactId");
        disp.display(intPhotoId, "intPhotoId");
        disp.display(intMsgType, "intMsgType");
        disp.display(intAlarmType, "intAlarmType");
        disp.display(reserve, "reserve");
    }

    /**
     * Every field but reserve passes true; reserve, the last one, passes false, so no separator
     * follows it.
     */
    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer disp = new JceDisplayer(builder, level);
        disp.displaySimple(strIncomingCallNumber, true);
        disp.displaySimple(strIncomingCallContactName, true);
        disp.displaySimple(intContactId, true);
        disp.displaySimple(intPhotoId, true);
        disp.displaySimple(intMsgType, true);
        disp.displaySimple(intAlarmType, true);
        disp.displaySimple(reserve, false);
    }
}
