/*
 * Wraps two nested OTARomBaseInfo structs and two strings as a Jce request at tags 0 to 3. writeTo
 * skips any field that is null, and readFrom reads the same tags back. readFrom decodes each
 * nested struct through a static template object, which it creates on first use and reuses for
 * every instance afterwards. display and displaySimple print the fields in tag order.
 */
package com.tencent.tws.ota.modules;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class WatchOtaReq
        extends JceStruct
        implements Cloneable {
    /**
     * Static templates shared by all instances; they stay null until the first readFrom, and
     * writeTo never writes them.
     */
    static OTARomBaseInfo cache_stDMInfo;
    static OTARomBaseInfo cache_stWatchInfo;
    /**
     * Unlike the strings, the nested structs start null, so a request built with the default
     * constructor encodes only tags 2 and 3 until they are set.
     */
    public OTARomBaseInfo stWatchInfo = null;

    public OTARomBaseInfo stDMInfo = null;

    public String sPushCmd = "";

    public String sMD5 = "";

    public WatchOtaReq() {
    }

    public WatchOtaReq(OTARomBaseInfo stWatchInfo, OTARomBaseInfo stDMInfo, String sPushCmd, String sMD5) {
        this.stWatchInfo = stWatchInfo;
        this.stDMInfo = stDMInfo;
        this.sPushCmd = sPushCmd;
        this.sMD5 = sMD5;
    }

    public OTARomBaseInfo getStWatchInfo() {
        return this.stWatchInfo;
    }

    public void setStWatchInfo(OTARomBaseInfo stWatchInfo) {
        this.stWatchInfo = stWatchInfo;
    }

    public OTARomBaseInfo getStDMInfo() {
        return this.stDMInfo;
    }

    public void setStDMInfo(OTARomBaseInfo stDMInfo) {
        this.stDMInfo = stDMInfo;
    }

    public String getSPushCmd() {
        return this.sPushCmd;
    }

    public void setSPushCmd(String sPushCmd) {
        this.sPushCmd = sPushCmd;
    }

    public String getSMD5() {
        return this.sMD5;
    }

    public void setSMD5(String sMD5) {
        this.sMD5 = sMD5;
    }

    public String className() {
        return "TRom.WatchOtaReq";
    }

    public String fullClassName() {
        return "TRom.WatchOtaReq";
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        // A null argument is unequal; any other argument is cast directly, so it must be a
        // WatchOtaReq instance.
        WatchOtaReq req = (WatchOtaReq) o;
        return (JceUtil.equals(this.stWatchInfo, req.stWatchInfo)) && (JceUtil.equals(this.stDMInfo, req.stDMInfo)) && (JceUtil.equals(this.sPushCmd, req.sPushCmd)) && (JceUtil.equals(this.sMD5, req.sMD5));
    }

    @Override
    public int hashCode() {
        // Returns 0 for every instance after printing a locally thrown exception.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // Each field is written only when it is non-null; for example, with stDMInfo unset the
        // output holds tags 0, 2 and 3.
        if (this.stWatchInfo != null) {
            stream.write(this.stWatchInfo, 0);
        }
        if (this.stDMInfo != null) {
            stream.write(this.stDMInfo, 1);
        }
        if (this.sPushCmd != null) {
            stream.write(this.sPushCmd, 2);
        }
        if (this.sMD5 != null)
            stream.write(this.sMD5, 3);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // The template is created once and shared across instances; the value stored in the field
        // is the result of stream.read, cast back to OTARomBaseInfo.
        if (cache_stWatchInfo == null) {
            cache_stWatchInfo = new OTARomBaseInfo();
        }
        this.stWatchInfo = ((OTARomBaseInfo) stream.read(cache_stWatchInfo, 0, false));

        if (cache_stDMInfo == null) {
            cache_stDMInfo = new OTARomBaseInfo();
        }
        this.stDMInfo = ((OTARomBaseInfo) stream.read(cache_stDMInfo, 1, false));

        // Both strings are read as optional, which matches writeTo because writeTo may omit them.
        this.sPushCmd = stream.readString(2, false);
        this.sMD5 = stream.readString(3, false);
    }

    @Override
    public void display(StringBuilder builder, int i) {
        JceDisplayer displayer = new JceDisplayer(builder, i);
        displayer.display(this.stWatchInfo, "stWatchInfo");
        displayer.display(this.stDMInfo, "stDMInfo");
        displayer.display(this.sPushCmd, "sPushCmd");
        displayer.display(this.sMD5, "sMD5");
    }

    @Override
    public void displaySimple(StringBuilder builder, int i) {
        JceDisplayer displayer = new JceDisplayer(builder, i);
        // Only the last field passes false to displaySimple.
        displayer.displaySimple(this.stWatchInfo, true);
        displayer.displaySimple(this.stDMInfo, true);
        displayer.displaySimple(this.sPushCmd, true);
        displayer.displaySimple(this.sMD5, false);
    }
}
