/*
 * Six-field WIFI link request encoded with JCE. writeTo always writes index and result at tags 0
 * and 1, and writes the four strings at tags 2 to 5 only when they are non-null. readFrom reads
 * them back by the same tags and requires only tag 0. The tag numbers are the wire contract, so a
 * field's tag cannot change unless both ends change together. display and displaySimple render the
 * same fields in the same order as text.
 */
package com.tencent.tws.proto;

/**
 * 蓝牙建链失败后, 手机端WIFI建链请求
 */
public final class WIFIConnect extends com.qq.taf.jce.JceStruct implements Cloneable {

    static int cache_result;

    /**
     * 链接请求索引
     */
    public byte index = 0;

    /**
     * 建链结果
     */
    public int result = 0;

    /**
     * WIFI名称
     */
    public String strWifiName = "";

    /**
     * WIFI密码
     */
    public String strWifiPwd = "";

    /**
     * WIFI地址(APK端返回)
     */
    public String strWifiIP = "";

    /**
     * WIFI端口(APK端返回)
     */
    public String strWifiPort = "";

    public WIFIConnect() {
    }

    public WIFIConnect(byte index, int result, String strWifiName, String strWifiPwd, String strWifiIP,
                       String strWifiPort) {
        this.index = index;
        this.result = result;
        this.strWifiName = strWifiName;
        this.strWifiPwd = strWifiPwd;
        this.strWifiIP = strWifiIP;
        this.strWifiPort = strWifiPort;
    }

    public String className() {
        return "proto.WIFIConnect";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.WIFIConnect";
    }

    public byte getIndex() {
        return index;
    }

    public void setIndex(byte index) {
        this.index = index;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getStrWifiName() {
        return strWifiName;
    }

    public void setStrWifiName(String strWifiName) {
        this.strWifiName = strWifiName;
    }

    public String getStrWifiPwd() {
        return strWifiPwd;
    }

    public void setStrWifiPwd(String strWifiPwd) {
        this.strWifiPwd = strWifiPwd;
    }

    public String getStrWifiIP() {
        return strWifiIP;
    }

    public void setStrWifiIP(String strWifiIP) {
        this.strWifiIP = strWifiIP;
    }

    public String getStrWifiPort() {
        return strWifiPort;
    }

    public void setStrWifiPort(String strWifiPort) {
        this.strWifiPort = strWifiPort;
    }

    @Override
    public boolean equals(Object o) {
        // A null argument gives false; any other argument is cast and compared field by field
        // through JceUtil.equals.
        if (null == o) {
            return false;
        }

        WIFIConnect other = (WIFIConnect) o;
        return (com.qq.taf.jce.JceUtil.equals(this.index, other.index)
                && com.qq.taf.jce.JceUtil.equals(this.result, other.result)
                && com.qq.taf.jce.JceUtil.equals(this.strWifiName, other.strWifiName)
                && com.qq.taf.jce.JceUtil.equals(this.strWifiPwd, other.strWifiPwd)
                && com.qq.taf.jce.JceUtil.equals(this.strWifiIP, other.strWifiIP) && com.qq.taf.jce.JceUtil.equals(
                this.strWifiPort, other.strWifiPort));
    }

    @Override
    public int hashCode() {
        // Always prints a stack trace and returns 0, so every instance lands in the same hash
        // bucket even when equals tells them apart.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object o = null;

        // Returns whatever super.clone() produces; if that throws CloneNotSupportedException, the
        // assert fires only when assertions are enabled, and otherwise null is returned.
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }

        return o;
    }

    @Override
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        //必选字段
        _os.write(index, 0);
        //可选字段
        _os.write(result, 1);
        //可选字段
        if (null != strWifiName) {
            _os.write(strWifiName, 2);
        }
        //可选字段
        if (null != strWifiPwd) {
            _os.write(strWifiPwd, 3);
        }
        //可选字段
        if (null != strWifiIP) {
            _os.write(strWifiIP, 4);
        }
        //可选字段
        if (null != strWifiPort) {
            _os.write(strWifiPort, 5);
        }
    }

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        // Tag 0 is read as required, matching writeTo, which writes index unconditionally; tags 1
        // to 5 are optional, so a stream carrying only the index still decodes.
        index = _is.read(index, 0, true);

        result = _is.read(result, 1, false);

        // The four strings are read by tag alone, in the same 2, 3, 4, 5 order that writeTo uses.
        strWifiName = _is.readString(2, false);

        strWifiPwd = _is.readString(3, false);

        strWifiIP = _is.readString(4, false);

        strWifiPort = _is.readString(5, false);
    }

    @Override
    public void display(java.lang.StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(index, "index");
        _ds.display(result, "result");
        _ds.display(strWifiName, "strWifiName");
        _ds.display(strWifiPwd, "strWifiPwd");
        _ds.display(strWifiIP, "strWifiIP");
        _ds.display(strWifiPort, "strWifiPort");
    }

    @Override
    public void displaySimple(java.lang.StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        // Every field passes true except the last, strWifiPort, which passes false; a field
        // appended after it must take over the false flag.
        _ds.displaySimple(index, true);
        _ds.displaySimple(result, true);
        _ds.displaySimple(strWifiName, true);
        _ds.displaySimple(strWifiPwd, true);
        _ds.displaySimple(strWifiIP, true);
        _ds.displaySimple(strWifiPort, false);
    }

}
