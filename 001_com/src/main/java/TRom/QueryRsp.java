/*
 * Response holding a list of EntityItem entries under JCE tag 1, with nothing under tag 0. Writing
 * skips the list when it is null, and reading decodes it through a static one-element template
 * list shared by all instances.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class QueryRsp extends JceStruct
    implements Cloneable {

    /**
     * Created on the first readFrom with one empty EntityItem, whose type guides how each element
     * of tag 1 is decoded.
     */
    static ArrayList<EntityItem> cache_vItem;

    public ArrayList<EntityItem> vItem;

    /**
     * Null by default, so a new response writes nothing at all.
     */
    public QueryRsp()
    {
        vItem = null;
    }

    public QueryRsp(ArrayList<EntityItem> vItem)
    {
        this.vItem = vItem;
    }

    public String className() {
        return "TRom.QueryRsp";
    }

    public String fullClassName() {
        return "TRom.QueryRsp";
    }

    public ArrayList<EntityItem> getVItem() {
        return vItem;
    }

    public void setVItem(ArrayList<EntityItem> vItem) {
        this.vItem = vItem;
    }
    /**
     * Two responses are equal when their lists compare equal under JceUtil.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        QueryRsp t = (QueryRsp) o;
        return (
                JceUtil.equals(vItem, t.vItem)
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
     * The copy refers to the same list and items as the original.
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

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != vItem) {
            _os.write(vItem, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Built only once; the sample element must stay in the list, because it is what gives the
        // element type.
        if (null == cache_vItem) {
            cache_vItem = new ArrayList<EntityItem>();
            EntityItem _item = new EntityItem();
            cache_vItem.add(_item);
        }
        vItem = (ArrayList<EntityItem>) _is.read(cache_vItem, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(vItem, "vItem");
    }

    /**
     * Single field, so its flag is false.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(vItem, false);
    }

}
