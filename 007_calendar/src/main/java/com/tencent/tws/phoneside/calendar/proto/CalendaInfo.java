/*
 * Wraps a calendar request or reply as a JCE struct: a request id and type fields, a status, a
 * list of CalendaBean events, device details and a callback flag, under tags 0 to 7. readFrom
 * decodes the list and the DeviceInfo through static prototype objects built once when the class
 * loads, and both sides must use the same tags. equals, clone and the display methods cover the
 * same eight fields, so a new field must be added to each.
 */
package com.tencent.tws.phoneside.calendar.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CalendaInfo extends JceStruct
        implements Cloneable {

    public long requestId = 0L;
    public int operateType = 0;
    public int platform = 0;
    public int requestCmd = 0;
    public int rspStatus = 0;
    /**
     * Null until set or decoded; writeTo leaves out tag 5 while it is null.
     */
    public ArrayList<CalendaBean> datas = null;
    /**
     * Same rule as datas, under tag 6.
     */
    public DeviceInfo deviceInfo = null;
    //确认是否传递回调数据
    public boolean isNeededCallBackInfo = false;

    public final String className() {
        return "proto.CalendaInfo";
    }

    public final String fullClassName() {
        return "com.tencent.tws.calendar.proto.CalendaInfo";
    }

    public CalendaInfo() {
    }

    /**
     * Stores the list and DeviceInfo references as given, so later changes to that list show up in
     * this object.
     */
    public CalendaInfo(long requestId, int operateType, int platform, int requestCmd, int rspStatus, ArrayList<CalendaBean> datas, DeviceInfo deviceInfo, boolean isNeededCallBackInfo) {
        this.requestId = requestId;
        this.operateType = operateType;
        this.platform = platform;
        this.requestCmd = requestCmd;
        this.rspStatus = rspStatus;
        this.datas = datas;
        this.deviceInfo = deviceInfo;
        this.isNeededCallBackInfo = isNeededCallBackInfo;
    }

    public final long getRequestId() {
        return this.requestId;
    }

    public final void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public final int getOperateType() {
        return this.operateType;
    }

    public final void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public final int getPlatform() {
        return this.platform;
    }

    public final void setPlatform(int platform) {
        this.platform = platform;
    }

    public final int getRequestCmd() {
        return this.requestCmd;
    }

    public final void setRequestCmd(int requestCmd) {
        this.requestCmd = requestCmd;
    }

    public final int getRspStatus() {
        return this.rspStatus;
    }

    public final void setRspStatus(int rspStatus) {
        this.rspStatus = rspStatus;
    }

    public final ArrayList<CalendaBean> getDatas() {
        return this.datas;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public final void setDatas(ArrayList<CalendaBean> calendarInfos) {
        this.datas = calendarInfos;
    }

    public final DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }

    public final void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public final boolean getIsNeededCallBackInfo() {
        return this.isNeededCallBackInfo;
    }

    public final void setIsNeededCallBackInfo(boolean isNeededCallBackInfo) {
        this.isNeededCallBackInfo = isNeededCallBackInfo;
    }

    /**
     * Compares all eight fields through JceUtil.equals; a null argument gives false.
     */
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        CalendaInfo other = (CalendaInfo) o;
        return (JceUtil.equals(this.requestId, other.requestId))
                && (JceUtil.equals(this.operateType, other.operateType))
                && (JceUtil.equals(this.platform, other.platform))
                && (JceUtil.equals(this.requestCmd, other.requestCmd))
                && (JceUtil.equals(this.rspStatus, other.rspStatus))
                && (JceUtil.equals(this.datas, other.datas))
                && (JceUtil.equals(this.deviceInfo, other.deviceInfo))
                && (JceUtil.equals(this.isNeededCallBackInfo, other.isNeededCallBackInfo));
    }

    /**
     * Prints a stack trace and returns 0 for every instance.
     */
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Shallow copy: the clone shares this object's datas list and DeviceInfo, so changing either
     * through the clone changes the original; returns null if cloning fails.
     */
    public final Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert (false);
        }
        return o;
    }

    /**
     * Example: a reply with datas null and deviceInfo set writes tags 0 to 4, 6 and 7; the five
     * numbers and the flag are always written.
     */
    public final void writeTo(JceOutputStream os) {
        os.write(this.requestId, 0);
        os.write(this.operateType, 1);
        os.write(this.platform, 2);
        os.write(this.requestCmd, 3);
        os.write(this.rspStatus, 4);
        if (this.datas != null) {
            os.write(this.datas, 5);
        }
        if (this.deviceInfo != null) {
            os.write(this.deviceInfo, 6);
        }
        os.write(this.isNeededCallBackInfo, 7);

    }

    /**
     * Prototype list holding one empty CalendaBean; the JCE reader uses its element to know which
     * struct to decode for each item of tag 5.
     */
    static ArrayList cache_datas = new ArrayList();
    static DeviceInfo cache_deviceInfo;
    static int cache_operateType = 0;
    static int cache_platform = 0;
    static int cache_requestCmd = 0;
    static int cache_rspStatus = 0;

    static {
        CalendaBean bean = new CalendaBean();
        cache_datas.add(bean);
        cache_deviceInfo = new DeviceInfo();
    }

    public final void readFrom(JceInputStream is) {
        // Tags 0 to 2 are read as required; tags 3, 4 and 7 fall back to the current field value
        // when absent.
        this.requestId = is.read(this.requestId, 0, true);
        this.operateType = is.read(this.operateType, 1, true);
        this.platform = is.read(this.platform, 2, true);
        this.requestCmd = is.read(this.requestCmd, 3, false);
        this.rspStatus = is.read(this.rspStatus, 4, false);
        // Decodes tag 5 using cache_datas as the element template and stores the result in place
        // of any current list.
        this.datas = ((ArrayList) is.read(cache_datas, 5, false));
        this.deviceInfo = ((DeviceInfo) is.read(cache_deviceInfo, 6, false));
        this.isNeededCallBackInfo = is.read(this.isNeededCallBackInfo, 7, false);
    }

    public final void display(StringBuilder sb, int level) {
        JceDisplayer dis = new JceDisplayer(sb, level);
        dis.display(this.requestId, "requestId");
        dis.display(this.operateType, "operateType");
        dis.display(this.platform, "platform");
        dis.display(this.requestCmd, "requestCmd");
        dis.display(this.rspStatus, "rspStatus");
        dis.display(this.datas, "datas");
        dis.display(this.deviceInfo, "deviceInfo");
        dis.display(this.isNeededCallBackInfo, "isNeededCallBackInfo");
    }

    /**
     * Flag is true for each field except the last, as in CalendaBean.
     */
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer dis = new JceDisplayer(sb, level);
        dis.displaySimple(this.requestId, true);
        dis.displaySimple(this.operateType, true);
        dis.displaySimple(this.platform, true);
        dis.displaySimple(this.requestCmd, true);
        dis.displaySimple(this.rspStatus, true);
        dis.displaySimple(this.datas, true);
        dis.displaySimple(this.deviceInfo, true);
        dis.displaySimple(this.isNeededCallBackInfo, false);
    }

}
