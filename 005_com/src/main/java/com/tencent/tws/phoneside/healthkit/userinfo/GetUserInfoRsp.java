/*
 * Holds the reply to a user-info query: an int result code under tag 0 and an optional RunUserInfo
 * under tag 1, in JCE binary form. writeTo always emits the code but skips a null RunUserInfo, and
 * readFrom reads both tags as optional. The tag numbers in the two methods must therefore match
 * each other and the peer's.
 */
package com.tencent.tws.phoneside.healthkit.userinfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetUserInfoRsp extends JceStruct implements Cloneable{

    /**
     * Shared prototype for decoding tag 1, created on the first readFrom and reused afterwards.
     */
    static RunUserInfo cache_stRunUserInfo = null;

    public int getIRetCode(){
        return iRetCode;
    }

    public void setIRetCode(int iRetCode){
        this.iRetCode = iRetCode;
    }

    public int iRetCode = 0;

    public RunUserInfo getStRunUserInfo(){
        return stRunUserInfo;
    }

    public void setStRunUserInfo(RunUserInfo stRunUserInfo){
        this.stRunUserInfo = stRunUserInfo;
    }

    public RunUserInfo stRunUserInfo = null;

    public GetUserInfoRsp() {

    }

    public GetUserInfoRsp(int iRetCode, RunUserInfo stRunUserInfo) {
        this.iRetCode = iRetCode;
        this.stRunUserInfo = stRunUserInfo;
    }

    public String className() {
        return "TRom.GetUserInfoRsp";
    }

    public String fullClassName() {
        return "TRom.GetUserInfoRsp";
    }

    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException e) {
            assert false;
        }

        return o;
    }


    public void writeTo(JceOutputStream _os) {
        // The code is a primitive, so it is written on every call, even when it is still 0.
        _os.write(iRetCode, 0);
        if (null != this.stRunUserInfo) {
            _os.write(stRunUserInfo, 1);
        } 
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iRetCode, "iRetCode");
        _ds.display(stRunUserInfo, "stRunUserInfo");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(iRetCode, true);
        _ds.displaySimple(stRunUserInfo, false);
    }

    public boolean equals(Object o) {
        if (null == o) return false;

        GetUserInfoRsp t = (GetUserInfoRsp) o;
        // Compares the code and then the nested struct through JceUtil.equals, field by field in
        // tag order.
        return (
            JceUtil.equals(iRetCode, t.iRetCode) && 
            JceUtil.equals(stRunUserInfo, t.stRunUserInfo)
        );
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void readFrom(JceInputStream _is) {
        // The current iRetCode is passed as the fallback, so when tag 0 is absent the field keeps
        // its value, which is 0 on a fresh object.
        this.iRetCode = _is.read(iRetCode, 0, false);
        if (null == cache_stRunUserInfo) {
            cache_stRunUserInfo = new RunUserInfo();
        }
        this.stRunUserInfo = (RunUserInfo) _is.read(cache_stRunUserInfo, 1, false);
    }

}
