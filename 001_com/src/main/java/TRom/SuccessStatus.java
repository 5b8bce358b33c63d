/*
 * Carries a long and an int as a Jce struct, which writeTo writes under tags 0 and 1 and readFrom
 * reads back by the same tags. Both fields are primitives, so writeTo always emits both and
 * nothing is skipped.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SuccessStatus extends JceStruct implements Cloneable
{
    private static final long serialVersionUID = 1658833279574923939L;
    public long starttime = 0L;
    public int flag = 0;

    public SuccessStatus()
    {
    }

    public String className() {
        return "TRom.SuccessStatus";
    }

    public String fullClassName()
    {
        return "TRom.SuccessStatus";
    }

    public SuccessStatus(long starttime, int flag)
    {
        this.starttime = starttime;
        this.flag = flag;
    }

    public long getStarttime()
    {
        return this.starttime;
    }

    public void setStarttime(long starttime)
    {
        this.starttime = starttime;
    }

    public int getFlag()
    {
        return this.flag;
    }

    public void setFlag(int flag)
    {
        this.flag = flag;
    }

    /**
     * A null argument gives false. Any other argument is cast straight to SuccessStatus, so it
     * must be of this type.
     */
    public boolean equals(Object o) {
        if (null == o)
            return false;

        SuccessStatus other = (SuccessStatus)o;
        return JceUtil.equals(this.starttime, other.starttime) && JceUtil.equals(this.flag, other.flag);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }return 0;
    }

    /**
     * Delegates to super.clone(). Because the class implements Cloneable, the catch branch is not
     * expected, and null comes back only if it runs.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.starttime, 0);
        _os.write(this.flag, 1);
    }

    public void readFrom(JceInputStream _is) {
        // The current value is passed as the default, so a missing tag leaves the field as it was.
        this.starttime = _is.read(this.starttime, 0, false);
        this.flag = _is.read(this.flag, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.starttime, "starttime");
        _ds.display(this.flag, "flag");
    }

    /**
     * The flag is true for starttime and false for flag, the last field, so a separator follows
     * only the first value.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.starttime, true);
        _ds.displaySimple(this.flag, false);
    }
}
