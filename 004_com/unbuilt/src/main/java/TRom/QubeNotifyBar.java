/*
 * Carries a title and a brief text as a JCE struct that QubeCheckUpgradeRsp nests under its tag
 * 10. The title is written and read under tag 0 and the brief under tag 1, and both default to
 * empty strings; equality, cloning and display follow the same two fields.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class QubeNotifyBar extends JceStruct implements Cloneable {

    public String className() {
        return "TRom.QubeNotifyBar";
    }

    public String fullClassName() {
        return "TRom.QubeNotifyBar";
    }

    public QubeNotifyBar() {
    }

    public QubeNotifyBar(
            String sTitle,
            String sBrief) {
        this.sTitle = sTitle;
        this.sBrief = sBrief;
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
     * Empty defaults mean a new instance writes both tags; only an explicit null leaves a tag out.
     */
    public String sTitle = "";
    public String sBrief = "";


    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        QubeNotifyBar t = (QubeNotifyBar) o;
        // Equal only when both title and brief match through JceUtil.equals; a null argument
        // returns false.
        return (JceUtil.equals(this.sTitle, t.sTitle))
                && (JceUtil.equals(this.sBrief, t.sBrief));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Shallow copy of the two String references into a new instance.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }

        return o;
    }

    public void writeTo(JceOutputStream _os) {

        // A null title or brief is skipped, so that tag is missing from the stream.
        if (null != this.sTitle) {
            _os.write(this.sTitle, 0);
        }
        if (null != this.sBrief) {
            _os.write(this.sBrief, 1);
        }

    }


    public void readFrom(JceInputStream _is) {
        // Both reads are optional, so a stream holding only one of the two tags still decodes.
        this.sTitle = _is.readString(0, false);

        this.sBrief = _is.readString(1, false);

    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sTitle, "sTitle");

        _ds.display(this.sBrief, "sBrief");

    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        // Compact display: the boolean is true for sTitle and false for sBrief, the final field.
        _ds.displaySimple(this.sTitle, true);

        _ds.displaySimple(this.sBrief, false);

    }

}
