/*
 * Defines a JCE-serialized command message: an int message type at tag 0 and five optional string
 * parameters at tags 1 to 5. readFrom and writeTo must keep the same tag for each field, so both
 * sides of the link decode the fields in the same places. The class also provides display helpers
 * and value-based equality over all six fields.
 */
package com.tencent.tws.bluephone;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.io.Serializable;

public class BluephoneCommand extends JceStruct implements Serializable, Cloneable {
    private static final long serialVersionUID = -8544705646772188024L;
    /**
     * Values carried in msgType. Result codes below are strings, so they cannot be stored in
     * msgType.
     */
    public static final int MSGTYPE_CONNECT_HEADSET = 1000;
    public static final int MSGTYPE_DISCONNECT_HEADSET = 1001;
    public static final int MSGTYPE_DIALOUT_FAILD = 1002;
    public static final int MSGTYPE_NUMBER_MARK_SYNC = 9376;
    public static final String RET_SUCCEED ="2000";
    public static final String RET_FAILED = "2001";
    public static final String RET_NOTIFICATION_OFF = "2011";
    public static final String RET_SIM_NOT_READY = "2012";
    public static final String RET_AIR_MODE = "2013";
    public static final String RET_PERMISSION_DISABLE = "2014";
    private int msgType;// 消息类型

    private String param1;
    private String param2;
    private String param3;
    private String param4;
    private String param5;

    public int getMsgType() {
        return this.msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getParam1() {
        return this.param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getParam2() {
        return this.param2;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public String getParam3() {
        return this.param3;
    }

    public void setParam3(String param3) {
        this.param3 = param3;
    }

    public String getParam4() {
        return this.param4;
    }

    public void setParam4(String param4) {
        this.param4 = param4;
    }

    public String getParam5() {
        return this.param5;
    }

    public void setParam5(String param5) {
        this.param5 = param5;
    }

    public BluephoneCommand() {
        // Zero matches none of the MSGTYPE constants, and all params start null.
        this.msgType = 0;
    }

    public String className() {
        return "BluephoneCommand";
    }

    public String fullClassName() {
        return "com.tencent.tws.bluephone.BluephoneCommand";
    }

    public void readFrom(JceInputStream stream) {
        // Every field is read with the required flag false, and tags 0 to 5 mirror writeTo one to
        // one.
        this.msgType = stream.read(this.msgType, 0, false);
        this.param1 = stream.readString(1, false);
        this.param2 = stream.readString(2, false);
        this.param3 = stream.readString(3, false);
        this.param4 = stream.readString(4, false);
        this.param5 = stream.readString(5, false);
    }

    public void writeTo(JceOutputStream stream) {
        // msgType is always written; each string is written only when non-null, so a null param
        // adds no bytes to the stream.
        stream.write(this.msgType, 0);
        if(this.param1 != null) {
            stream.write(this.param1, 1);
        }

        if(this.param2 != null) {
            stream.write(this.param2, 2);
        }

        if(this.param3 != null) {
            stream.write(this.param3, 3);
        }

        if(this.param4 != null) {
            stream.write(this.param4, 4);
        }

        if(this.param5 != null) {
            stream.write(this.param5, 5);
        }

    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.msgType, "msgType");
        displayer.display(this.param1, "param1");
        displayer.display(this.param2, "param2");
        displayer.display(this.param3, "param3");
        displayer.display(this.param4, "param4");
        displayer.display(this.param5, "param5");
    }

    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        // The boolean is true for every field but the last, param5.
        displayer.displaySimple(this.msgType, true);
        displayer.displaySimple(this.param1, true);
        displayer.displaySimple(this.param2, true);
        displayer.displaySimple(this.param3, true);
        displayer.displaySimple(this.param4, true);
        displayer.displaySimple(this.param5, false);
    }

    public boolean equals(Object o) {
        boolean isEqual = false;
        // A null argument gives false. Otherwise all six fields are compared with JceUtil.equals,
        // and equality holds only if every pair matches.
        if(o != null) {
            BluephoneCommand command = (BluephoneCommand)o;
            if(JceUtil.equals(this.msgType, command.msgType) && JceUtil.equals(this.param1, command.param1) && JceUtil.equals(this.param2, command.param2) && JceUtil.equals(this.param3, command.param3) && JceUtil.equals(this.param4, command.param4) && JceUtil.equals(this.param5, command.param5)) {
                isEqual = true;
            }
        }

        return isEqual;
    }

    public int hashCode() {
        // Every call prints a stack trace and returns 0, so all instances share one hash value.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

}
