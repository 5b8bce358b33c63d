/*
 * Holds the title and body text of a status-bar notice and converts it to and from JCE form under
 * tags 0 and 1; the upgrade response carries it under its own tag 10. Both strings default to
 * empty, and a null string is left out when writing.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 状态栏提示
 */
public final class QubeNotifyBar extends JceStruct
    implements Cloneable {


    //通知栏的标题
    public String sTitle;

    //通知栏的内容
    public String sBrief;

    public QubeNotifyBar()
    {
        sTitle = "";
        sBrief = "";
    }

    /**
     * Keeps the given strings as they are; a null here means that tag is skipped on write.
     */
    public QubeNotifyBar(String sTitle, String sBrief)
    {
        this.sTitle = sTitle;
        this.sBrief = sBrief;
    }

    public String className() {
        return "TRom.QubeNotifyBar";
    }

    public String fullClassName() {
        return "TRom.QubeNotifyBar";
    }

    public String getSTitle() {
        return sTitle;
    }

    public void setSTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public String getSBrief() {
        return sBrief;
    }

    public void setSBrief(String sBrief) {
        this.sBrief = sBrief;
    }

    /**
     * Equal when both title and brief match under JceUtil.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        QubeNotifyBar t = (QubeNotifyBar) o;
        return (
                JceUtil.equals(sTitle, t.sTitle) &&
                JceUtil.equals(sBrief, t.sBrief)
        );
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Both fields are immutable strings, so the one-level copy from Object.clone shares nothing
     * that either side can change.
     */
    @Override
    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false; // impossible
        }
        return o;
    }

    /**
     * Tag 0 carries the title and tag 1 the brief; a null field is not written at all.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != sTitle) {
            _os.write(sTitle, 0);
        }
        if (null != sBrief) {
            _os.write(sBrief, 1);
        }
    }

    /**
     * Both tags are read as optional, so a message holding only the title still decodes.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        sTitle = _is.readString(0, false);
        sBrief = _is.readString(1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sTitle, "sTitle");
        _ds.display(sBrief, "sBrief");
    }

    /**
     * sBrief is the last field, so it passes false.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(sTitle, true);
        _ds.displaySimple(sBrief, false);
    }

}
