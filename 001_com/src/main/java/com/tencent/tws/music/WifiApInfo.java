package com.tencent.tws.music;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class WifiApInfo extends JceStruct implements Cloneable{
    public int result = 0;
    public String ssid = "";
    public String password = "";
    public String securityType = "";


    @Override
    public String className() {
        return "music.WifiApInfo";
    }

    @Override
    public String fullClassName() {
        return "com.tencent.tws.music.WifiApInfo";
    }

    private static final long serialVersionUID = 829408173678772999L;

    public WifiApInfo() {
        this.result = 0;
        this.ssid = "";
        this.password = "";
        this.securityType = "";
    }

    public WifiApInfo(int result, String ssid, String password, String securityType) {
        this.result = result;
        this.ssid = ssid;
        this.password = password;
        this.securityType = securityType;
    }


    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSecurityType() {
        return securityType;
    }

    public void setSecurityType(String securityType) {
        this.securityType = securityType;
    }

    public boolean equals(Object o) {
        if(o != null) {
            WifiApInfo tmp = (WifiApInfo)o;
            return JceUtil.equals(this.result, tmp.result) && JceUtil.equals(this.ssid, tmp.ssid) && JceUtil.equals(this.password, tmp.password) && JceUtil.equals(this.securityType, tmp.securityType);
        } else {
            return false;
        }
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }

        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.result, 0);
        if(this.ssid != null) {
            _os.write(this.ssid, 1);
        }

        if(this.password != null) {
            _os.write(this.password, 2);
        }

        if(this.securityType != null) {
            _os.write(this.securityType, 3);
        }

    }

    public void readFrom(JceInputStream _is) {
        this.result = _is.read(this.result, 0, true);
        this.ssid = _is.readString(1, false);
        this.password = _is.readString(2, false);
        this.securityType = _is.readString(3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.result, "result");
        _ds.display(this.ssid, "ssid");
        _ds.display(this.password, "password");
        _ds.display(this.securityType, "securityType");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.result, true);
        _ds.displaySimple(this.ssid, true);
        _ds.displaySimple(this.password, true);
        _ds.displaySimple(this.securityType, false);
    }

}
