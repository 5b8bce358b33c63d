/*
 * Carries one user's run preferences as a Jce struct keyed by a user id string: auto-stop, headset
 * mode, heart-rate device setting, speech announcements and their frequency. Each of the six
 * fields has a fixed tag, 0 through 5, used identically by writeTo and readFrom. Reordering or
 * renumbering the calls in one method without the other would mis-map data. Three fields start
 * non-zero: isAutostop and isSpeech are true, and iHeartrate is 1. Those are the values a
 * no-argument instance carries into serialization, comparison and readFrom.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * run用户设置
 */
public final class RunUserSetting extends JceStruct implements Cloneable
{
    /**
     * 用户id
     */
    public String sUserId = "";
    /**
     * 是否自动暂停
     */
    public boolean isAutostop = true;
    /**
     * 耳机模式
     */
    public int iHeadset = 0;
    /**
     * 心率设备配置
     */
    public int iHeartrate = 1;
    /**
     * 是否语音播报
     */
    public boolean isSpeech = true;
    /**
     * 语音播报频率
     */
    public int iSpeechFreq = 0;

    public String className()
    {
        return "TRom.RunUserSetting";
    }

    public String fullClassName()
    {
        return "TRom.RunUserSetting";
    }

    public RunUserSetting()
    {
    }

    /**
     * Performs no validation. iHeadset, iHeartrate and iSpeechFreq accept any int, and a null
     * sUserId is kept as null and later skipped by writeTo.
     */
    public RunUserSetting(String sUserId, boolean isAutostop, int iHeadset, int iHeartrate, boolean isSpeech, int iSpeechFreq)
    {
        this.sUserId = sUserId;
        this.isAutostop = isAutostop;
        this.iHeadset = iHeadset;
        this.iHeartrate = iHeartrate;
        this.isSpeech = isSpeech;
        this.iSpeechFreq = iSpeechFreq;
    }

    public String getSUserId()
    {
        return sUserId;
    }

    public void setSUserId(String sUserId)
    {
        this.sUserId = sUserId;
    }

    public boolean getIsAutostop()
    {
        return isAutostop;
    }

    public void setIsAutostop(boolean isAutostop)
    {
        this.isAutostop = isAutostop;
    }

    public int getIHeadset()
    {
        return iHeadset;
    }

    public void setIHeadset(int iHeadset)
    {
        this.iHeadset = iHeadset;
    }

    public int getIHeartrate()
    {
        return iHeartrate;
    }

    public void setIHeartrate(int iHeartrate)
    {
        this.iHeartrate = iHeartrate;
    }

    public boolean getIsSpeech()
    {
        return isSpeech;
    }

    public void setIsSpeech(boolean isSpeech)
    {
        this.isSpeech = isSpeech;
    }

    public int getISpeechFreq()
    {
        return iSpeechFreq;
    }

    public void setISpeechFreq(int iSpeechFreq)
    {
        this.iSpeechFreq = iSpeechFreq;
    }

    /**
     * Compares all six values field by field via JceUtil.equals, so two settings differing only in
     * iSpeechFreq are unequal. A null argument gives false, and any other argument is cast to
     * RunUserSetting.
     */
    public boolean equals(Object o)
    {
        if (o == null) {
            return false;
        }
        RunUserSetting t = (RunUserSetting) o;
        return (JceUtil.equals(sUserId, t.sUserId))
            && (JceUtil.equals(isAutostop, t.isAutostop))
            && (JceUtil.equals(iHeadset, t.iHeadset))
            && (JceUtil.equals(iHeartrate, t.iHeartrate))
            && (JceUtil.equals(isSpeech, t.isSpeech))
            && (JceUtil.equals(iSpeechFreq, t.iSpeechFreq));
        }

    /**
     * Always yields 0 after printing the stack trace of an exception thrown and caught on the
     * spot, so equal instances always share a hash.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Makes a field-for-field copy through Object.clone. The class implements Cloneable, so the
     * catch branch only marks an unreachable path; if it were reached with assertions off, null
     * would be returned.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        // sUserId is the one reference field, so it alone is null-checked. The booleans at tags 1
        // and 4 and the ints at tags 2, 3 and 5 are always written.
        if (null != this.sUserId) {
            _os.write(this.sUserId, 0);
        }
        _os.write(this.isAutostop, 1);
        _os.write(this.iHeadset, 2);
        _os.write(this.iHeartrate, 3);
        _os.write(this.isSpeech, 4);
        _os.write(this.iSpeechFreq, 5);
    }

    public void readFrom(JceInputStream _is)
    {
        this.sUserId = _is.readString(0, false);
        // Each read passes the field's current value along with its tag. On a freshly built
        // instance, that value is true for isAutostop and isSpeech and 1 for iHeartrate.
        this.isAutostop = _is.read(this.isAutostop, 1, false);
        this.iHeadset = _is.read(this.iHeadset, 2, false);
        this.iHeartrate = _is.read(this.iHeartrate, 3, false);
        this.isSpeech = _is.read(this.isSpeech, 4, false);
        this.iSpeechFreq = _is.read(this.iSpeechFreq, 5, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sUserId, "sUserId");
        _ds.display(this.isAutostop, "isAutostop");
        _ds.display(this.iHeadset, "iHeadset");
        _ds.display(this.iHeartrate, "iHeartrate");
        _ds.display(this.isSpeech, "isSpeech");
        _ds.display(this.iSpeechFreq, "iSpeechFreq");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.sUserId, true);
        _ds.displaySimple(this.isAutostop, true);
        _ds.displaySimple(this.iHeadset, true);
        _ds.displaySimple(this.iHeartrate, true);
        _ds.displaySimple(this.isSpeech, true);
        // Only iSpeechFreq, the last field, passes false; the other five pass true. Keep this
        // pattern if a field is appended.
        _ds.displaySimple(this.iSpeechFreq, false);
    }

}
