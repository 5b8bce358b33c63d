/*
 * Holds three strings, a ROM path and two parameters, as a Jce struct at tags 0, 1 and 2. writeTo
 * emits each non-null string under its tag, and readFrom reads all three back as optional. The
 * display methods print them in the same order, and equals compares all three.
 */
package com.tencent.tws.ota.modules;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class WatchUpgradeRequest
        extends JceStruct
        implements Cloneable {
    /**
     * All three start empty, so by default every tag is encoded; set one to null to leave it out.
     */
    public String romPath = "";
    public String param1 = "";

    public String param2 = "";

    public WatchUpgradeRequest() {
    }

    /**
     * Assigns the arguments without checks; a null argument becomes an omitted tag on write.
     */
    public WatchUpgradeRequest(String romPath, String param1, String param2) {
        this.romPath = romPath;
        this.param1 = param1;
        this.param2 = param2;
    }

    public String getRomPath() {
        return this.romPath;
    }

    public void setRomPath(String romPath) {
        this.romPath = romPath;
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

    public String className() {
        return "TRom.WatchUpgradeRequest";
    }

    public String fullClassName() {
        return "TRom.WatchUpgradeRequest";
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // A null argument gives false; any other argument is cast to WatchUpgradeRequest, so it
        // must be of that type.
        WatchUpgradeRequest request = (WatchUpgradeRequest) o;
        return (JceUtil.equals(this.romPath, request.romPath)) && (JceUtil.equals(this.param1, request.param1)) && (JceUtil.equals(this.param2, request.param2));
    }

    @Override
    public int hashCode() {
        // Always returns 0 after printing a locally thrown exception.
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
        // These tags must match those in readFrom; for example, when param1 is null only romPath
        // and param2 are written, and tag 1 is absent.
        if (this.romPath != null) {
            stream.write(this.romPath, 0);
        }
        if (this.param1 != null) {
            stream.write(this.param1, 1);
        }
        if (this.param2 != null)
            stream.write(this.param2, 2);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Each tag is optional here, matching the null checks in writeTo.
        this.romPath = stream.readString(0, false);
        this.param1 = stream.readString(1, false);
        this.param2 = stream.readString(2, false);
    }

    @Override
    public void display(StringBuilder builder, int i) {
        JceDisplayer displayer = new JceDisplayer(builder, i);
        displayer.display(this.romPath, "romPath");
        displayer.display(this.param1, "param1");
        displayer.display(this.param2, "param2");
    }

    @Override
    public void displaySimple(StringBuilder builder, int i) {
        JceDisplayer displayer = new JceDisplayer(builder, i);
        // param2 is the last field, so it passes false.
        displayer.displaySimple(this.romPath, true);
        displayer.displaySimple(this.param1, true);
        displayer.displaySimple(this.param2, false);
    }
}
