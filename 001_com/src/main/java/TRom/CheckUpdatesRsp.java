/*
 * Holds a list of EntityItem structs as an update-check response, written and read under tag 1
 * with no tag 0. A static one-element list serves all instances as the decode template for the
 * element type.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CheckUpdatesRsp extends JceStruct
        implements Cloneable
{
    static ArrayList<EntityItem> cache_vItem;
    public ArrayList<EntityItem> vItem;

    public String className()
    {
        return "TRom.CheckUpdatesRsp";
    }

    public String fullClassName()
    {
        return "TRom.CheckUpdatesRsp";
    }

    /**
     * The list starts null, so a new response writes no tags until a list is set.
     */
    public CheckUpdatesRsp()
    {
        this.vItem = null;
    }

    public CheckUpdatesRsp(ArrayList<EntityItem> vItem)
    {
        this.vItem = vItem;
    }

    public ArrayList<EntityItem> getVItem()
    {
        return this.vItem;
    }

    public void setVItem(ArrayList<EntityItem> vItem)
    {
        this.vItem = vItem;
    }

    public boolean equals(Object other)
    {
        if (other == null)
        {
            return false;
        }
        CheckUpdatesRsp rsp = (CheckUpdatesRsp)other;
        // Equality rests on the list alone, compared through JceUtil.equals.
        return JceUtil.equals(this.vItem, rsp.vItem);
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object result = null;
        try
        {
            result = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            assert (false);
        }
        return result;
    }

    public void writeTo(JceOutputStream stream)
    {
        // Only a non-null list is written; an empty but non-null list is still passed to the
        // stream at tag 1.
        if (this.vItem != null)
            stream.write(this.vItem, 1);
    }

    public void readFrom(JceInputStream stream)
    {
        // The one-element template list tells the stream which element type to decode
        if (cache_vItem == null)
        {
            // Built once and shared by all instances; the single default EntityItem serves as the
            // type sample for decoding.
            cache_vItem = new ArrayList<EntityItem>();
            EntityItem item = new EntityItem();
            cache_vItem.add(item);
        }
        // The result is cast to a raw ArrayList, so its element type depends on the template list.
        this.vItem = ((ArrayList)stream.read(cache_vItem, 1, false));
    }

    public void display(StringBuilder builder, int level)
    {
        new JceDisplayer(builder, level).display(this.vItem, "vItem");
    }

    public void displaySimple(StringBuilder builder, int level)
    {
        new JceDisplayer(builder, level).displaySimple(this.vItem, false);
    }
}
