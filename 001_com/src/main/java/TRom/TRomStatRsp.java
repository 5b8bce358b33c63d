/*
 * Holds a status reply made of an integer result code and an error message, carried as a tagged
 * JCE record. writeTo emits iRet under tag 0 and sErrMsg under tag 1, and readFrom reads the same
 * tags back, so both methods must keep the same tag numbers for a written record to round-trip.
 * display and displaySimple render the same two fields for logging.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TRomStatRsp extends JceStruct
        implements Cloneable {
    public int iRet;
    public String sErrMsg;

    public final String className() {
        return "TRom.TRomStatRsp";
    }

    public final String fullClassName() {
        return "TRom.TRomStatRsp";
    }

    public TRomStatRsp() {
        // The message starts empty rather than null, so a fresh instance writes both tags.
        this.iRet = 0;
        this.sErrMsg = "";
    }

    public TRomStatRsp(int iRet, String sErrMsg) {
        this.iRet = iRet;
        this.sErrMsg = sErrMsg;
    }

    public final int getIRet() {
        return this.iRet;
    }

    public final void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public final String getSErrMsg() {
        return this.sErrMsg;
    }

    public final void setSErrMsg(String sErrMsg) {
        this.sErrMsg = sErrMsg;
    }

    public final boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        TRomStatRsp other = (TRomStatRsp) object;
        return (JceUtil.equals(this.iRet, other.iRet)) && (JceUtil.equals(this.sErrMsg, other.sErrMsg));
    }

    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public final Object clone() {
        Object cloned = null;
        try {
            cloned = super.clone();
            return cloned;
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return cloned;
    }

    public final void writeTo(JceOutputStream stream) {
        // The int is written unconditionally, but the string is written only when non-null, so a
        // null message leaves tag 1 out of the stream.
        stream.write(this.iRet, 0);
        if (this.sErrMsg != null) {
            stream.write(this.sErrMsg, 1);
        }
    }

    public final void readFrom(JceInputStream stream) {
        // The current iRet is passed as the fallback, and false marks the tag optional, so a
        // record lacking tag 0 leaves the existing value in place.
        this.iRet = stream.read(this.iRet, 0, false);
        this.sErrMsg = stream.readString(1, false);
    }

    public final void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.iRet, "iRet");
        displayer.display(this.sErrMsg, "sErrMsg");
    }

    public final void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        // true asks for a separator after iRet; the last field gets false so nothing trails the
        // output.
        displayer.displaySimple(this.iRet, true);
        displayer.displaySimple(this.sErrMsg, false);
    }
}
