/*
 * Carries an id, a command string, a byte parameter block and a long timestamp, and converts them
 * to and from a tagged Jce stream. writeTo assigns tags 0 to 3 in field order and readFrom reads
 * those same tags back, so changing one side means changing the other. display and displaySimple
 * print the fields into a StringBuilder in that order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CmdMsg extends JceStruct implements Cloneable {

    public int iId = 0;
    public String sCmd = "";
    /**
     * Starts null, unlike sCmd, so a default record sends no tag 2.
     */
    public byte[] vCmdParam = null;
    /**
     * A primitive, so writeTo sends tag 3 without any null check.
     */
    public long iTimestamp = 0;

    public final String className() {
        return "TRom.CmdMsg";
    }

    public final String fullClassName() {
        return "TRom.CmdMsg";
    }

    public CmdMsg() {
    }

    public CmdMsg(int iId, String sCmd, byte[] vCmdParam, long iTimestamp) {
        this.iId = iId;
        this.sCmd = sCmd;
        this.vCmdParam = vCmdParam;
        this.iTimestamp = iTimestamp;
    }

    public final int getIId() {
        return iId;
    }

    public final void setIId(int iId) {
        this.iId = iId;
    }

    public final String getSCmd() {
        return sCmd;
    }

    public final void setSCmd(String sCmd) {
        this.sCmd = sCmd;
    }

    public final byte[] getVCmdParam() {
        return vCmdParam;
    }

    public final void setVCmdParam(byte[] vCmdParam) {
        this.vCmdParam = vCmdParam;
    }

    public final long getITimestamp() {
        return iTimestamp;
    }

    public final void setITimestamp(long iTimestamp) {
        this.iTimestamp = iTimestamp;
    }

    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        // The comparisons short-circuit, so a differing iId skips the string, array and timestamp
        // checks.
        CmdMsg t = (CmdMsg) o;
        return (JceUtil.equals(this.iId, t.iId))
                && (JceUtil.equals(this.sCmd, t.sCmd))
                && (JceUtil.equals(this.vCmdParam, t.vCmdParam))
                && (JceUtil.equals(this.iTimestamp, t.iTimestamp));
    }

    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public final Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    /**
     * iId and iTimestamp always go out; sCmd and vCmdParam go out only when non-null, so a record
     * built as new CmdMsg(5, null, null, 0L) writes just tags 0 and 3.
     */
    public final void writeTo(JceOutputStream _os) {
        _os.write(this.iId, 0);
        if (null != this.sCmd) {
            _os.write(this.sCmd, 1);
        }
        if (null != this.vCmdParam) {
            _os.write(this.vCmdParam, 2);
        }
        _os.write(this.iTimestamp, 3);
    }

    /**
     * Built in the static block at class load, so it exists before readFrom first runs; every read
     * passes this same static array for tag 2 and keeps what the stream returns.
     */
    static byte[] cache_vCmdParam;

    static {
        cache_vCmdParam = new byte[1];
        cache_vCmdParam[0] = 0;
    }

    /**
     * Tag numbers mirror writeTo exactly, and the false flag lets any of them be absent from the
     * stream.
     */
    public final void readFrom(JceInputStream _is) {
        this.iId = _is.read(this.iId, 0, false);
        this.sCmd = _is.readString(1, false);
        this.vCmdParam = _is.read(cache_vCmdParam, 2, false);
        this.iTimestamp = _is.read(this.iTimestamp, 3, false);
    }

    public final void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iId, "iId");
        _ds.display(this.sCmd, "sCmd");
        _ds.display(this.vCmdParam, "vCmdParam");
        _ds.display(this.iTimestamp, "iTimestamp");
    }

    public final void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.iId, true);
        _ds.displaySimple(this.sCmd, true);
        _ds.displaySimple(this.vCmdParam, true);
        // Only the final field receives false; keep that when appending fields.
        _ds.displaySimple(this.iTimestamp, false);
    }

}
