/*
 * Holds a list of RomAccountAppInfo entries as a JCE struct, with the list at tag 0. writeTo
 * writes the list only when it is non-null. readFrom decodes it with the help of a static sample
 * list that tells the stream what each element is.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RomAccountAppRsp extends JceStruct implements Cloneable {

    /**
     * Stays null until set or read. An empty list is still written, because only a null list is
     * skipped.
     */
    public ArrayList<RomAccountAppInfo> vAppList = null;

    public String className() {
        return "TRom.RomAccountAppRsp";
    }
    public String fullClassName() {
        return "TRom.RomAccountAppRsp";
    }

    public RomAccountAppRsp() {
    }
    public RomAccountAppRsp(ArrayList<RomAccountAppInfo> vAppList) {
        this.vAppList = vAppList;
    }

    public ArrayList<RomAccountAppInfo> getVAppList() {
        return vAppList;
    }
    public void setVAppList(ArrayList<RomAccountAppInfo> vAppList) {
        this.vAppList = vAppList;
    }
    
    public boolean equals(Object o) {
        if (o == null)
            return false;
        RomAccountAppRsp t = (RomAccountAppRsp) o;
        return (
                JceUtil.equals(vAppList, t.vAppList)
         );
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
     * The copy is shallow, so the clone shares the same ArrayList and its elements with the
     * original.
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

    public void writeTo(JceOutputStream _os) {
        if (null != vAppList) {
            _os.write(vAppList, 0);
        }
    }

    /**
     * Generic types are erased at runtime, so the stream cannot learn the element type from the
     * declaration. This shared sample list holds one RomAccountAppInfo that serves as the element
     * template.
     */
    static ArrayList<RomAccountAppInfo> cache_vAppList;
    public void readFrom(JceInputStream _is) {
        // The sample is built once, on the first readFrom, and reused by all later reads on any
        // instance.
        if (cache_vAppList == null) {
            cache_vAppList = new ArrayList<RomAccountAppInfo>();
            RomAccountAppInfo info = new RomAccountAppInfo();
            cache_vAppList.add(info);
        }
        // The cast is unchecked, so it depends on the stream returning a list shaped like the
        // sample.
        this.vAppList = (ArrayList<RomAccountAppInfo>) _is.read(cache_vAppList, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(vAppList, "vAppList");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(vAppList, false);
    }

}
