/*
 * Carries a user's run preferences as a JCE struct with six tagged fields, numbered 0 to 5, using
 * the same field names, types and tag numbers as the first six fields of RunInfoAndSetting.
 * writeTo emits them in tag order and skips only a null sUserId; readFrom takes every tag as
 * optional and keeps a field's current value when its tag is missing. equals, clone and the two
 * display methods follow the same field order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RunUserSetting extends JceStruct implements Cloneable {

    public String className() {
        return "TRom.RunUserSetting";
    }

    public String fullClassName() {
        return "TRom.RunUserSetting";
    }

    public String sUserId = "";

    /**
     * Defaults to true, as isSpeech does, so an instance read from a stream that lacks tag 1 keeps
     * true.
     */
    public boolean isAutostop = true;

    public int iHeadset = 0;

    public int iHeartrate = 0;

    public boolean isSpeech = true;

    public int iSpeechFreq = 0;

    public RunUserSetting() {
    }

    /**
     * Stores all six arguments unchecked; if sUserId is null, writeTo leaves tag 0 out.
     */
    public RunUserSetting(String sUserId, boolean isAutostop, int iHeadset, int iHeartrate, boolean isSpeech, int iSpeechFreq) {
        this.sUserId = sUserId;
        this.isAutostop = isAutostop;
        this.iHeadset = iHeadset;
        this.iHeartrate = iHeartrate;
        this.isSpeech = isSpeech;
        this.iSpeechFreq = iSpeechFreq;
    }

    public String getSUserId() {
        return sUserId;
    }

    public void setSUserId(String sUserId) {
        this.sUserId = sUserId;
    }

    public boolean getIsAutostop() {
        return isAutostop;
    }

    public void setIsAutostop(boolean isAutostop) {
        this.isAutostop = isAutostop;
    }

    public int getIHeadset() {
        return iHeadset;
    }

    public void setIHeadset(int iHeadset) {
        this.iHeadset = iHeadset;
    }

    public int getIHeartrate() {
        return iHeartrate;
    }

    public void setIHeartrate(int iHeartrate) {
        this.iHeartrate = iHeartrate;
    }

    public boolean getIsSpeech() {
        return isSpeech;
    }

    public void setIsSpeech(boolean isSpeech) {
        this.isSpeech = isSpeech;
    }

    public int getISpeechFreq() {
        return iSpeechFreq;
    }

    public void setISpeechFreq(int iSpeechFreq) {
        this.iSpeechFreq = iSpeechFreq;
    }

    /**
     * Compares the six fields pairwise via JceUtil.equals, stopping at the first mismatch; a null
     * argument returns false.
     */
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }

        RunUserSetting t = (RunUserSetting) o;
        return (JceUtil.equals(this.sUserId, t.sUserId))
                && (JceUtil.equals(this.isAutostop, t.isAutostop))
                && (JceUtil.equals(this.iHeadset, t.iHeadset))
                && (JceUtil.equals(this.iHeartrate, t.iHeartrate))
                && (JceUtil.equals(this.isSpeech, t.isSpeech))
                && (JceUtil.equals(this.iSpeechFreq, t.iSpeechFreq));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns super.clone()'s result, or null after a CloneNotSupportedException when assertions
     * are disabled.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    /**
     * Tag numbers here must match those in readFrom; changing one makes previously written data
     * decode into the wrong field.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != sUserId) {
            _os.write(sUserId, 0);
        }

        _os.write(isAutostop, 1);
        _os.write(iHeadset, 2);
        _os.write(iHeartrate, 3);
        _os.write(isSpeech, 4);
        _os.write(iSpeechFreq, 5);
    }

    /**
     * Each primitive read supplies the field's current value as its fallback, so with tag 5
     * missing, iSpeechFreq keeps its prior value (0 on a fresh instance).
     */
    public void readFrom(JceInputStream _is) {
        this.sUserId = _is.readString(0, false);

        this.isAutostop = _is.read(isAutostop, 1, false);

        this.iHeadset = _is.read(iHeadset, 2, false);

        this.iHeartrate = _is.read(iHeartrate, 3, false);

        this.isSpeech = _is.read(isSpeech, 4, false);

        this.iSpeechFreq = _is.read(iSpeechFreq, 5, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sUserId, "sUserId");
        _ds.display(isAutostop, "isAutostop");
        _ds.display(iHeadset, "iHeadset");
        _ds.display(iHeartrate, "iHeartrate");
        _ds.display(isSpeech, "isSpeech");
        _ds.display(iSpeechFreq, "iSpeechFreq");
    }

    /**
     * Outputs the bare values in tag order, passing true for each value except iSpeechFreq, the
     * last, which gets false.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(sUserId, true);
        _ds.displaySimple(isAutostop, true);
        _ds.displaySimple(iHeadset, true);
        _ds.displaySimple(iHeartrate, true);
        _ds.displaySimple(isSpeech, true);
        _ds.displaySimple(iSpeechFreq, false);
    }

}
