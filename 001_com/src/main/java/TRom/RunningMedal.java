/*
 * Wraps one optional list of UserMedalItem entries as a JCE struct under tag 0. writeTo emits the
 * list only when it is non-null, and readFrom decodes it using a shared one-element template list
 * that is built on first use.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RunningMedal extends JceStruct implements Cloneable {

    /**
     * Starts null and is created lazily by the first readFrom call; after that the same template
     * is reused by every instance.
     */
    static ArrayList<UserMedalItem> cache_vtMedalList;

    public String className() {
        return "TRom.RunningMedal";
    }

    public String fullClassName() {
        return "TRom.RunningMedal";
    }

    /**
     * Defaults to null, so a fresh instance writes nothing at all from writeTo.
     */
    public ArrayList<UserMedalItem> vtMedalList = null;

    public RunningMedal() {
    }

    public RunningMedal(ArrayList<UserMedalItem> vtMedalList) {
        this.vtMedalList = vtMedalList;
    }

    public ArrayList<UserMedalItem> getVtMedalList() {
        return vtMedalList;
    }

    public void setVtMedalList(ArrayList<UserMedalItem> vtMedalList) {
        this.vtMedalList = vtMedalList;
    }

    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }

        RunningMedal t = (RunningMedal) o;
        return (JceUtil.equals(this.vtMedalList, t.vtMedalList));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != vtMedalList) {
            _os.write(vtMedalList, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Builds the template only once: one default UserMedalItem, so the reader has an entry
        // from which to take the element type.
        if (cache_vtMedalList == null) {
            cache_vtMedalList = new ArrayList<UserMedalItem>();
            UserMedalItem tmp = new UserMedalItem();
            cache_vtMedalList.add(tmp);
        }
        // The reader's result replaces the field outright; the cast to the list type is unchecked.
        this.vtMedalList = (ArrayList<UserMedalItem>) _is.read(cache_vtMedalList, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(vtMedalList, "vtMedalList");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(vtMedalList, false);
    }

}
