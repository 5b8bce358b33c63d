/*
 * Holds one user's run preferences (a user id string, two flags and three integer settings) as a
 * JCE struct that can be written to and read from tagged binary streams and rendered as text.
 * writeTo emits the fields under tags 0 to 5 in declaration order, and readFrom reads the same
 * tags back, so the tag numbers in both methods must stay in step for encoded data to round-trip.
 * The no-argument constructor sets the defaults that readFrom keeps for any numeric or boolean tag
 * missing from the input.
 */
package TRom.run;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RunUserSetting extends JceStruct implements Cloneable {
    public String sUserId;
    public boolean isAutostop;
    public int iHeadset;
    public int iHeartrate;
    public boolean isSpeech;
    public int iSpeechFreq;

    /**
     * Defaults are autostop and speech on, heartrate 1, headset and speech frequency 0, and an
     * empty id. On a freshly made instance these are also the fallbacks readFrom keeps for absent
     * primitive tags.
     */
    public RunUserSetting() {
        this.sUserId = "";
        this.isAutostop = true;
        this.iHeadset = 0;
        this.iHeartrate = 1;
        this.isSpeech = true;
        this.iSpeechFreq = 0;
    }

    /**
     * Every argument is stored as given, including a null sUserId, which writeTo then leaves out
     * of the stream.
     */
    public RunUserSetting(String sUserId, boolean isAutostop, int iHeadset, int iHeartrate, boolean isSpeech, int iSpeechFreq) {
        this.sUserId = "";
        this.isAutostop = true;
        this.iHeadset = 0;
        this.iHeartrate = 1;
        this.isSpeech = true;
        this.iSpeechFreq = 0;
        this.sUserId = sUserId;
        this.isAutostop = isAutostop;
        this.iHeadset = iHeadset;
        this.iHeartrate = iHeartrate;
        this.isSpeech = isSpeech;
        this.iSpeechFreq = iSpeechFreq;
    }

    public String className() {
        return "TRom.run.RunUserSetting";
    }

    public String fullClassName() {
        return "TRom.run.RunUserSetting";
    }

    public String getSUserId() {
        return this.sUserId;
    }

    public void setSUserId(String sUserId) {
        this.sUserId = sUserId;
    }

    public boolean getIsAutostop() {
        return this.isAutostop;
    }

    public void setIsAutostop(boolean isAutostop) {
        this.isAutostop = isAutostop;
    }

    public int getIHeadset() {
        return this.iHeadset;
    }

    public void setIHeadset(int iHeadset) {
        this.iHeadset = iHeadset;
    }

    public int getIHeartrate() {
        return this.iHeartrate;
    }

    public void setIHeartrate(int iHeartrate) {
        this.iHeartrate = iHeartrate;
    }

    public boolean getIsSpeech() {
        return this.isSpeech;
    }

    public void setIsSpeech(boolean isSpeech) {
        this.isSpeech = isSpeech;
    }

    public int getISpeechFreq() {
        return this.iSpeechFreq;
    }

    public void setISpeechFreq(int iSpeechFreq) {
        this.iSpeechFreq = iSpeechFreq;
    }

    /**
     * Two settings are equal when all six fields match through JceUtil.equals; a null argument
     * gives false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        RunUserSetting t = (RunUserSetting) o;
        if (JceUtil.equals(this.sUserId, t.sUserId) && JceUtil.equals(this.isAutostop, t.isAutostop) && JceUtil.equals(this.iHeadset, t.iHeadset) && JceUtil.equals(this.iHeartrate, t.iHeartrate) && JceUtil.equals(this.isSpeech, t.isSpeech) && JceUtil.equals(this.iSpeechFreq, t.iSpeechFreq)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Makes a shallow copy through Object.clone, so the copy shares the same sUserId string.
     * Because the class implements Cloneable, the CloneNotSupportedException branch is not reached
     * in normal use.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    /**
     * Tags 0 to 5 identify the fields on the wire. sUserId is written only when non-null, so a
     * null id yields no tag 0, while the five primitive fields are always written.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.sUserId != null) {
            _os.write(this.sUserId, 0);
        }
        _os.write(this.isAutostop, 1);
        _os.write(this.iHeadset, 2);
        _os.write(this.iHeartrate, 3);
        _os.write(this.isSpeech, 4);
        _os.write(this.iSpeechFreq, 5);
    }

    /**
     * Each read is optional (false). For the primitive fields the current value is passed as the
     * fallback, so a missing tag leaves the field unchanged. For example, on a new instance an
     * absent tag 3 keeps iHeartrate at 1.
     */
    public void readFrom(JceInputStream _is) {
        this.sUserId = _is.readString(0, false);
        this.isAutostop = _is.read(this.isAutostop, 1, false);
        this.iHeadset = _is.read(this.iHeadset, 2, false);
        this.iHeartrate = _is.read(this.iHeartrate, 3, false);
        this.isSpeech = _is.read(this.isSpeech, 4, false);
        this.iSpeechFreq = _is.read(this.iSpeechFreq, 5, false);
    }

    /**
     * Appends each field, labelled with its name, in tag order at the given indent level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sUserId, "sUserId");
        _ds.display(this.isAutostop, "isAutostop");
        _ds.display(this.iHeadset, "iHeadset");
        _ds.display(this.iHeartrate, "iHeartrate");
        _ds.display(this.isSpeech, "isSpeech");
        _ds.display(this.iSpeechFreq, "iSpeechFreq");
    }

    /**
     * Only the final call passes false, so no separator follows iSpeechFreq; adding a field means
     * moving false to the new last call.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.sUserId, true);
        _ds.displaySimple(this.isAutostop, true);
        _ds.displaySimple(this.iHeadset, true);
        _ds.displaySimple(this.iHeartrate, true);
        _ds.displaySimple(this.isSpeech, true);
        _ds.displaySimple(this.iSpeechFreq, false);
    }
}
