/*
 * Wraps a calendar request or response as a Jce struct: a request id, operation, platform, command
 * and response-status codes, a list of CalendaBean events, a DeviceInfo and a callback flag.
 * writeTo encodes these under tags 0 to 7, and readFrom decodes the same tags. For the list and
 * DeviceInfo, readFrom passes static prototype objects, built once in the static block, so those
 * tags decode into the right types. Each CalendaBean in the list carries its own tagged fields, so
 * changing CalendaBean's tags also changes what this struct carries.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CalendaInfo extends JceStruct implements Cloneable
{

    public long requestId = 0L;
    public int operateType = 0;
    public int platform = 0;
    public int requestCmd = 0;
    public int rspStatus = 0;
    /**
     * datas and deviceInfo start null and stay null unless they are set or decoded; writeTo then
     * leaves out tags 5 and 6.
     */
    public ArrayList<CalendaBean> datas = null;
    public DeviceInfo deviceInfo = null;
    /**
     * 该标志位用于控制手表端是否需要返回值。
     */
    public boolean isNeededCallBackInfo = false;

    public CalendaInfo() {
    }

    /**
     * Stores the list and DeviceInfo references as given, without copying, so later changes to the
     * caller's list show up in this object.
     */
    public CalendaInfo(long requestId, int operateType, int platform,
                       int requestCmd, int rspStatus,
                       ArrayList<CalendaBean> datas, DeviceInfo deviceInfo,boolean isNeededCallBackInfo) {
        this.requestId = requestId;
        this.operateType = operateType;
        this.platform = platform;
        this.requestCmd = requestCmd;
        this.rspStatus = rspStatus;
        this.datas = datas;
        this.deviceInfo = deviceInfo;
        this.isNeededCallBackInfo=isNeededCallBackInfo;
    }

    public String className() {
        return "proto.CalendaInfo";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.CalendaInfo";
    }

    public long getRequestId() {
        return requestId;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getRequestCmd() {
        return requestCmd;
    }

    public void setRequestCmd(int requestCmd) {
        this.requestCmd = requestCmd;
    }

    public int getRspStatus() {
        return rspStatus;
    }

    public void setRspStatus(int rspStatus) {
        this.rspStatus = rspStatus;
    }

    public ArrayList<CalendaBean> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<CalendaBean> datas) {
        this.datas = datas;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public boolean getIsNeededCallBackInfo() {
        return isNeededCallBackInfo;
    }
    public void setIsNeededCallBackInfo(boolean isNeededCallBackInfo) {
        this.isNeededCallBackInfo = isNeededCallBackInfo;
    }

    /**
     * A null argument returns false; otherwise all eight fields are compared in tag order,
     * stopping at the first mismatch.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        CalendaInfo other = (CalendaInfo) o;
        return (JceUtil.equals(this.requestId, other.requestId) &&
                JceUtil.equals(this.operateType, other.operateType) &&
                JceUtil.equals(this.platform, other.platform) &&
                JceUtil.equals(this.requestCmd, other.requestCmd) &&
                JceUtil.equals(this.rspStatus, other.rspStatus) &&
                JceUtil.equals(this.datas, other.datas) &&
                JceUtil.equals(this.deviceInfo, other.deviceInfo)&&
                JceUtil.equals(this.isNeededCallBackInfo, other.isNeededCallBackInfo));
    }


    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Shallow copy: the clone shares the same datas list and DeviceInfo object, so editing the
     * list through either instance affects both.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    /**
     * Tags 0 to 4 and 7 are always written; tag 5 is written only for a non-null list and tag 6
     * only for a non-null deviceInfo, so an empty but non-null list is still written.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.requestId, 0);
        _os.write(this.operateType, 1);
        _os.write(this.platform, 2);
        _os.write(this.requestCmd, 3);
        _os.write(this.rspStatus, 4);
        if (null != this.datas) {
            _os.write(this.datas, 5);
        }
        if (null != this.deviceInfo) {
            _os.write(this.deviceInfo, 6);
        }
        _os.write(this.isNeededCallBackInfo, 7);
    }

    static int cache_operateType;
    static int cache_platform;
    static int cache_requestCmd;
    static int cache_rspStatus;
    static ArrayList<CalendaBean> cache_datas;

    static {
        cache_operateType = 0;
        cache_platform = 0;
        cache_requestCmd = 0;
        cache_rspStatus = 0;
        cache_datas = new ArrayList<CalendaBean>();
        CalendaBean tmp = new CalendaBean();
        cache_datas.add(tmp);

        // cache_deviceInfo is declared below this block without an initializer of its own, so the
        // value assigned here is not reset when the declaration is reached; adding an initializer
        // there would overwrite it.
        cache_deviceInfo = new DeviceInfo();
    }

    static DeviceInfo cache_deviceInfo;

    /**
     * Tags 0, 1 and 2 are flagged as required and tags 3 to 7 as optional. Tags 5 and 6 pass the
     * static prototypes rather than the current fields, and the returned objects are cast back to
     * ArrayList<CalendaBean> and DeviceInfo.
     */
    public void readFrom(JceInputStream _is) {
        this.requestId = _is.read(this.requestId, 0, true);
        this.operateType = _is.read(this.operateType, 1, true);
        this.platform = _is.read(this.platform, 2, true);
        this.requestCmd = _is.read(this.requestCmd, 3, false);
        this.rspStatus = _is.read(this.rspStatus, 4, false);
        this.datas = (ArrayList<CalendaBean>) _is.read(cache_datas, 5, false);
        this.deviceInfo = (DeviceInfo) _is.read(cache_deviceInfo, 6, false);
        this.isNeededCallBackInfo= _is.read(this.isNeededCallBackInfo, 7, false);
    }

    /**
     * Renders the fields in tag order with labels; the list and DeviceInfo are handed whole to
     * JceDisplayer.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.requestId, "requestId");
        _ds.display(this.operateType, "operateType");
        _ds.display(this.platform, "platform");
        _ds.display(this.requestCmd, "requestCmd");
        _ds.display(this.rspStatus, "rspStatus");
        _ds.display(this.datas, "datas");
        _ds.display(this.deviceInfo, "deviceInfo");
        _ds.display(this.isNeededCallBackInfo, "isNeededCallBackInfo");
    }

    /**
     * Unlabelled form in the same order; only the last field passes false.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.requestId, true);
        _ds.displaySimple(this.operateType, true);
        _ds.displaySimple(this.platform, true);
        _ds.displaySimple(this.requestCmd, true);
        _ds.displaySimple(this.rspStatus, true);
        _ds.displaySimple(this.datas, true);
        _ds.displaySimple(this.deviceInfo, true);
        _ds.displaySimple(this.isNeededCallBackInfo, false);
    }
}
