/*
 * Carries one user's run settings and body data as a JCE struct with ten tagged fields, numbered 0
 * to 9. writeTo and readFrom must keep the same tag for each field; the two strings are written
 * only when non-null, and every tag is read as optional. The two booleans start as true and every
 * other field starts at zero or the empty string, and these defaults show through whenever a tag
 * is absent on read.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RunInfoAndSetting extends JceStruct implements Cloneable {

    public String className() {
        return "TRom.RunInfoAndSetting";
    }

    public String fullClassName() {
        return "TRom.RunInfoAndSetting";
    }

    /**
     * Tag 0; the empty-string default keeps it non-null, so a fresh instance always writes this
     * tag.
     */
    public String sUserId = "";

    /**
     * Unlike the other scalars, this field and isSpeech default to true, so reading a stream
     * without tag 1 or tag 4 into a fresh instance leaves them true, not false.
     */
    public boolean isAutostop = true;

    public int iHeadset = 0;

    public int iHeartrate = 0;

    public boolean isSpeech = true;

    public int iSpeechFreq = 0;

    public int iGender = 0;

    public String sBirthday = "";

    public int iHeight = 0;

    public int iWeight = 0;

    public RunInfoAndSetting() {
    }

    /**
     * Assigns each argument directly with no validation; a null sUserId or sBirthday passed here
     * causes writeTo to skip tag 0 or tag 7.
     */
    public RunInfoAndSetting(String sUserId, boolean isAutostop, int iHeadset, int iHeartrate, boolean isSpeech, int iSpeechFreq, int iGender, String sBirthday, int iHeight, int iWeight) {
        this.sUserId = sUserId;
        this.isAutostop = isAutostop;
        this.iHeadset = iHeadset;
        this.iHeartrate = iHeartrate;
        this.isSpeech = isSpeech;
        this.iSpeechFreq = iSpeechFreq;
        this.iGender = iGender;
        this.sBirthday = sBirthday;
        this.iHeight = iHeight;
        this.iWeight = iWeight;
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

    public int getIGender() {
        return iGender;
    }

    public void setIGender(int iGender) {
        this.iGender = iGender;
    }

    public String getSBirthday() {
        return sBirthday;
    }

    public void setSBirthday(String sBirthday) {
        this.sBirthday = sBirthday;
    }

    public int getIHeight() {
        return iHeight;
    }

    public void setIHeight(int iHeight) {
        this.iHeight = iHeight;
    }

    public int getIWeight() {
        return iWeight;
    }

    public void setIWeight(int iWeight) {
        this.iWeight = iWeight;
    }

    /**
     * Checks the ten fields in declaration order with JceUtil.equals and returns false at the
     * first difference or when the argument is null.
     */
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }

        RunInfoAndSetting t = (RunInfoAndSetting) o;
        return (JceUtil.equals(this.sUserId, t.sUserId))
                && (JceUtil.equals(this.isAutostop, t.isAutostop))
                && (JceUtil.equals(this.iHeadset, t.iHeadset))
                && (JceUtil.equals(this.iHeartrate, t.iHeartrate))
                && (JceUtil.equals(this.isSpeech, t.isSpeech))
                && (JceUtil.equals(this.iSpeechFreq, t.iSpeechFreq))
                && (JceUtil.equals(this.iGender, t.iGender))
                && (JceUtil.equals(this.sBirthday, t.sBirthday))
                && (JceUtil.equals(this.iHeight, t.iHeight))
                && (JceUtil.equals(this.iWeight, t.iWeight));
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
     * Yields the result of super.clone(); a CloneNotSupportedException leads to null unless
     * assertions are enabled, in which case the assert throws.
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
     * Only the two strings, tags 0 and 7, are guarded against null; booleans and ints are always
     * written, so a false isAutostop still puts tag 1 in the output.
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
        _os.write(iGender, 6);
        if (null != sBirthday) {
            _os.write(sBirthday, 7);
        }

        _os.write(iHeight, 8);
        _os.write(iWeight, 9);
    }

    /**
     * Primitive reads get the field's present value as their fallback: if the stream lacks tag 4,
     * isSpeech keeps whatever it held, which is true on a fresh instance. Strings are read without
     * any fallback argument.
     */
    public void readFrom(JceInputStream _is) {
        this.sUserId = _is.readString(0, false);

        this.isAutostop = _is.read(isAutostop, 1, false);

        this.iHeadset = _is.read(iHeadset, 2, false);

        this.iHeartrate = _is.read(iHeartrate, 3, false);

        this.isSpeech = _is.read(isSpeech, 4, false);

        this.iSpeechFreq = _is.read(iSpeechFreq, 5, false);

        this.iGender = _is.read(iGender, 6, false);

        this.sBirthday = _is.readString(7, false);

        this.iHeight = _is.read(iHeight, 8, false);

        this.iWeight = _is.read(iWeight, 9, false);
    }

    /**
     * Appends each of the ten fields with its name label, in the same order as the tags.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sUserId, "sUserId");
        _ds.display(isAutostop, "isAutostop");
        _ds.display(iHeadset, "iHeadset");
        _ds.display(iHeartrate, "iHeartrate");
        _ds.display(isSpeech, "isSpeech");
        _ds.display(iSpeechFreq, "iSpeechFreq");
        _ds.display(iGender, "iGender");
        _ds.display(sBirthday, "sBirthday");
        _ds.display(iHeight, "iHeight");
        _ds.display(iWeight, "iWeight");
    }

    /**
     * Writes the bare values in tag order; the final call passes false and all the others pass
     * true.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(sUserId, true);
        _ds.displaySimple(isAutostop, true);
        _ds.displaySimple(iHeadset, true);
        _ds.displaySimple(iHeartrate, true);
        _ds.displaySimple(isSpeech, true);
        _ds.displaySimple(iSpeechFreq, true);
        _ds.displaySimple(iGender, true);
        _ds.displaySimple(sBirthday, true);
        _ds.displaySimple(iHeight, true);
        _ds.displaySimple(iWeight, false);
    }

}
