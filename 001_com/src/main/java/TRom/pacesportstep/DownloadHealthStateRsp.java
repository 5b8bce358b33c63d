/*
 * Response message holding a return code, a list of HealthStateByDay entries, a remaining count
 * and a last-day value, converted to and from the JCE tagged binary format under tags 0 to 3.
 * writeTo and readFrom must use the same tag numbers. readFrom relies on a static prototype list,
 * built once and shared by every instance, to learn the list's element type. The display methods
 * render the four fields as text.
 */
package TRom.pacesportstep;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class DownloadHealthStateRsp extends JceStruct implements Cloneable {
    static int cache_iRetCode;
    static ArrayList<HealthStateByDay> cache_vtStates;
    public int iRemains = 0;
    public int iRetCode = 0;
    public long lLastDay = 0;
    public ArrayList<HealthStateByDay> vtStates = null;

    public String className() {
        return "TRom.DownloadHealthStateRsp";
    }

    public String fullClassName() {
        return "TRom.DownloadHealthStateRsp";
    }

    public DownloadHealthStateRsp() {
    }

    /**
     * Parameters follow tag order 0 to 3 rather than the field declaration order above.
     */
    public DownloadHealthStateRsp(int iRetCode, ArrayList<HealthStateByDay> vtStates, int iRemains, long lLastDay) {
        this.iRetCode = iRetCode;
        this.vtStates = vtStates;
        this.iRemains = iRemains;
        this.lLastDay = lLastDay;
    }

    public int getIRetCode() {
        return this.iRetCode;
    }

    public void setIRetCode(int iRetCode) {
        this.iRetCode = iRetCode;
    }

    public ArrayList<HealthStateByDay> getVtStates() {
        return this.vtStates;
    }

    public void setVtStates(ArrayList<HealthStateByDay> vtStates) {
        this.vtStates = vtStates;
    }

    public int getIRemains() {
        return this.iRemains;
    }

    public void setIRemains(int iRemains) {
        this.iRemains = iRemains;
    }

    public long getLLastDay() {
        return this.lLastDay;
    }

    public void setLLastDay(long lLastDay) {
        this.lLastDay = lLastDay;
    }

    /**
     * All four fields must match; the list is compared through JceUtil.equals like the scalar
     * fields, and a null argument gives false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        DownloadHealthStateRsp other = (DownloadHealthStateRsp) o;
        if (JceUtil.equals(this.iRetCode, other.iRetCode) && JceUtil.equals(this.vtStates, other.vtStates) && JceUtil.equals(this.iRemains, other.iRemains) && JceUtil.equals(this.lLastDay, other.lLastDay)) {
            return true;
        }
        return false;
    }

    /**
     * Prints the trace of the exception it throws to itself and returns 0 for every instance.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Shallow copy: the clone shares the same vtStates list, so adding an entry through one object
     * shows up in the other.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    /**
     * iRetCode, iRemains and lLastDay are always written, even when 0. A null vtStates is omitted,
     * so a reader sees tag 1 as absent.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iRetCode, 0);
        if (this.vtStates != null) {
            _os.write(this.vtStates, 1);
        }
        _os.write(this.iRemains, 2);
        _os.write(this.lLastDay, 3);
    }

    /**
     * Primitive reads fall back to the current field value when their tag is missing; on a new
     * object, a stream carrying only tag 0 leaves iRemains and lLastDay at 0.
     */
    public void readFrom(JceInputStream _is) {
        this.iRetCode = _is.read(this.iRetCode, 0, false);
        if (cache_vtStates == null) {
            // the prototype list holds one element so the stream knows the element type
            cache_vtStates = new ArrayList<>();
            HealthStateByDay tmp = new HealthStateByDay();
            cache_vtStates.add(tmp);
        }
        this.vtStates = (ArrayList) _is.read(cache_vtStates, 1, false);
        this.iRemains = _is.read(this.iRemains, 2, false);
        this.lLastDay = _is.read(this.lLastDay, 3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRetCode, "iRetCode");
        _ds.display(this.vtStates, "vtStates");
        _ds.display(this.iRemains, "iRemains");
        _ds.display(this.lLastDay, "lLastDay");
    }

    /**
     * Fields appear in tag order; only lLastDay passes false, so no separator trails it.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.iRetCode, true);
        _ds.displaySimple(this.vtStates, true);
        _ds.displaySimple(this.iRemains, true);
        _ds.displaySimple(this.lLastDay, false);
    }
}
