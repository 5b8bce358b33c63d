/*
 * Holds a cancellation record (an owner's uin, nickname and head image, a nested ActDetail, a
 * cancel time and an is_refund int) and converts it to and from the JCE tagged binary format.
 * writeTo emits the six fields under tags 0 to 5, and readFrom reads the same tags back in the
 * same order, so the tag numbers in the two methods must stay paired. display and displaySimple
 * render the same fields in that order. The static cache_act is shared by every instance and
 * serves only readFrom.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ActCancelMsg extends JceStruct implements Cloneable
{
    /**
     * Template ActDetail, created on the first readFrom call and reused afterwards; it tells the
     * stream which struct type to decode at tag 3.
     */
    static ActDetail cache_act;

    public String className()
    {
        return "TRom.pacehirun.ActCancelMsg";
    }

    public String fullClassName()
    {
        return "TRom.pacehirun.ActCancelMsg";
    }

    /**
     * Strings start as empty rather than null, so writeTo emits tags 1 and 2 for a fresh instance;
     * act starts null, so tag 3 is omitted until one is set.
     */
    public ActCancelMsg()
    {
        this.owner_uin = 0L;
        this.owner_nick_name = "";
        this.owner_head_image = "";
        this.act = null;
        this.cancel_time = 0L;
        this.is_refund = 0;
    }

    /**
     * Stores the given references as they are; null strings or a null act are accepted and simply
     * left out by writeTo.
     */
    public ActCancelMsg(long owner_uin, String owner_nick_name, String owner_head_image, ActDetail act, long cancel_time, int is_refund)
    {
        this.owner_uin = 0L;
        this.owner_nick_name = "";
        this.owner_head_image = "";
        this.act = null;
        this.cancel_time = 0L;
        this.is_refund = 0;
        this.owner_uin = owner_uin;
        this.owner_nick_name = owner_nick_name;
        this.owner_head_image = owner_head_image;
        this.act = act;
        this.cancel_time = cancel_time;
        this.is_refund = is_refund;
    }

    public long getOwner_uin()
    {
        return this.owner_uin;
    }

    public void setOwner_uin(long owner_uin)
    {
        this.owner_uin = owner_uin;
    }

    public String getOwner_nick_name()
    {
        return this.owner_nick_name;
    }

    public void setOwner_nick_name(String owner_nick_name)
    {
        this.owner_nick_name = owner_nick_name;
    }

    public String getOwner_head_image()
    {
        return this.owner_head_image;
    }

    public void setOwner_head_image(String owner_head_image)
    {
        this.owner_head_image = owner_head_image;
    }

    public ActDetail getAct()
    {
        return this.act;
    }

    public void setAct(ActDetail act)
    {
        this.act = act;
    }

    public long getCancel_time()
    {
        return this.cancel_time;
    }

    public void setCancel_time(long cancel_time)
    {
        this.cancel_time = cancel_time;
    }

    public int getIs_refund()
    {
        return this.is_refund;
    }

    public void setIs_refund(int is_refund)
    {
        this.is_refund = is_refund;
    }

    /**
     * Compares all six fields through JceUtil.equals; a null argument gives false, and any
     * non-null argument must be an ActCancelMsg because the cast is unchecked.
     */
    public boolean equals(Object o)
    {
        ActCancelMsg t = null;
        boolean b = false;
        if (o != null)
        {
            t = (ActCancelMsg)o;
            b = JceUtil.equals(this.owner_uin, t.owner_uin) && JceUtil.equals(this.owner_nick_name, t.owner_nick_name) && JceUtil.equals(this.owner_head_image, t.owner_head_image) && JceUtil.equals(this.act, t.act) && JceUtil.equals(this.cancel_time, t.cancel_time) && JceUtil.equals(this.is_refund, t.is_refund);
        }

        return b;
    }

    /**
     * Every call throws and catches an exception only to print its stack trace, then returns 0, so
     * all instances share one hash code.
     */
    public int hashCode()
    {
        int ret = 0;
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Delegates to super.clone(); if that throws CloneNotSupportedException, the assert fires only
     * when assertions are enabled, and otherwise null is returned.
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

    /**
     * The longs and the int are written every time, while each reference field is written only
     * when non-null, so a reader sees those tags as absent.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.owner_uin, 0);

        if (null != this.owner_nick_name)
        {
            _os.write(this.owner_nick_name, 1);
        }

        if (null != this.owner_head_image)
        {
            _os.write(this.owner_head_image, 2);
        }

        if (null != this.act)
        {
            _os.write(this.act, 3);
        }

        _os.write(this.cancel_time, 4);

        _os.write(this.is_refund, 5);
    }

    /**
     * Every tag is read as optional (false); for the primitives the current field value is passed
     * in and serves as the fallback when the tag is missing.
     */
    public void readFrom(JceInputStream _is)
    {
        this.owner_uin = _is.read(this.owner_uin, 0, false);

        this.owner_nick_name = _is.readString(1, false);

        this.owner_head_image = _is.readString(2, false);

        if (null == cache_act)
        {
            cache_act = new ActDetail();
        }

        this.act = ((ActDetail)_is.read(cache_act, 3, false));

        this.cancel_time = _is.read(this.cancel_time, 4, false);

        this.is_refund = _is.read(this.is_refund, 5, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.owner_uin, "owner_uin");
        _ds.display(this.owner_nick_name, "owner_nick_name");
        _ds.display(this.owner_head_image, "owner_head_image");
        _ds.display(this.act, "act");
        _ds.display(this.cancel_time, "cancel_time");
        _ds.display(this.is_refund, "is_refund");
    }

    /**
     * The last argument is true for every field except is_refund, so a separator follows each
     * value but the final one.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.owner_uin, true);
        _ds.displaySimple(this.owner_nick_name, true);
        _ds.displaySimple(this.owner_head_image, true);
        _ds.displaySimple(this.act, true);
        _ds.displaySimple(this.cancel_time, true);
        _ds.displaySimple(this.is_refund, false);
    }

    public long owner_uin;
    public String owner_nick_name;
    public String owner_head_image;
    public ActDetail act;
    public long cancel_time;
    public int is_refund;
}
