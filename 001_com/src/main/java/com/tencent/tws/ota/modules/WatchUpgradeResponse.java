/*
 * Carries a single int result, iRet, as a Jce struct under tag 0; writeTo always encodes it and
 * readFrom reads it back as optional.
 */
package com.tencent.tws.ota.modules;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class WatchUpgradeResponse extends JceStruct
        implements Cloneable {
    /**
     * Starts at 0, so a response that is never set encodes a zero result.
     */
    public int iRet = 0;

    public WatchUpgradeResponse() {
    }

    public WatchUpgradeResponse(int iRet) {
        this.iRet = iRet;
    }

    public int getIRet() {
        return this.iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public String className() {
        return "TRom.WatchUpgradeResponse";
    }

    public String fullClassName() {
        return "TRom.WatchUpgradeResponse";
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // A null argument gives false; any other argument is cast to WatchUpgradeResponse, so it
        // must be of that type.
        WatchUpgradeResponse response = (WatchUpgradeResponse) o;
        return JceUtil.equals(this.iRet, response.iRet);
    }

    @Override
    public int hashCode() {
        // Prints a locally thrown exception and returns 0 on every call.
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
        // An int has no null state, so tag 0 is present in every encoding.
        stream.write(this.iRet, 0);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // The current iRet is passed to the stream, with required set to false.
        this.iRet = stream.read(this.iRet, 0, false);
    }

    @Override
    public void display(StringBuilder builder, int i) {
        JceDisplayer displayer = new JceDisplayer(builder, i);
        displayer.display(this.iRet, "iRet");
    }

    @Override
    public void displaySimple(StringBuilder builder, int i) {
        JceDisplayer displayer = new JceDisplayer(builder, i);
        // With only one field, displaySimple passes false.
        displayer.displaySimple(this.iRet, false);
    }
}
