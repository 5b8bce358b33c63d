/*
 * Holds a uin, nickname, head image, content string and timestamp and converts them to and from
 * the JCE tagged format. writeTo and readFrom use tags 0 to 4 in the same order, so changing a tag
 * in one method without the other breaks round trips. display and displaySimple print the five
 * fields in that same order. No decoding template is needed, since every field is a primitive or a
 * String.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ActCycleBarrage extends JceStruct implements Cloneable
{
    /**
     * Both name methods return the same string, which lacks the TRom prefix that ActCancelMsg
     * uses.
     */
    public String className()
    {
        return "pacehirun.ActCycleBarrage";
    }

    public String fullClassName()
    {
        return "pacehirun.ActCycleBarrage";
    }

    /**
     * The three strings default to empty, not null, so a default instance writes all five tags.
     */
    public ActCycleBarrage()
    {
        this.uin = 0L;
        this.nick_name = "";
        this.head_image = "";
        this.content = "";
        this.timestamp = 0L;
    }

    /**
     * Arguments are stored as given; a null string here makes writeTo skip its tag.
     */
    public ActCycleBarrage(long uin, String nick_name, String head_image, String content, long timestamp)
    {
        this.uin = 0L;
        this.nick_name = "";
        this.head_image = "";
        this.content = "";
        this.timestamp = 0L;
        this.uin = uin;
        this.nick_name = nick_name;
        this.head_image = head_image;
        this.content = content;
        this.timestamp = timestamp;
    }

    public long getUin()
    {
        return this.uin;
    }

    public void setUin(long uin)
    {
        this.uin = uin;
    }

    public String getNick_name()
    {
        return this.nick_name;
    }

    public void setNick_name(String nick_name)
    {
        this.nick_name = nick_name;
    }

    public String getHead_image()
    {
        return this.head_image;
    }

    public void setHead_image(String head_image)
    {
        this.head_image = head_image;
    }

    public String getContent()
    {
        return this.content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public long getTimestamp()
    {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    /**
     * Compares all five fields with JceUtil.equals; null gives false, and a non-null argument of
     * another type fails the unchecked cast.
     */
    public boolean equals(Object o)
    {
        ActCycleBarrage t = null;
        boolean b = false;
        if (o != null)
        {
            t = (ActCycleBarrage)o;
            b = JceUtil.equals(this.uin, t.uin) && JceUtil.equals(this.nick_name, t.nick_name) && JceUtil.equals(this.head_image, t.head_image) && JceUtil.equals(this.content, t.content) && JceUtil.equals(this.timestamp, t.timestamp);
        }

        return b;
    }

    /**
     * Prints a stack trace on each call and returns 0 for every instance.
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
     * uin and timestamp are always written; nick_name, head_image and content only when non-null.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.uin, 0);

        if (null != this.nick_name)
        {
            _os.write(this.nick_name, 1);
        }

        if (null != this.head_image)
        {
            _os.write(this.head_image, 2);
        }

        if (null != this.content)
        {
            _os.write(this.content, 3);
        }

        _os.write(this.timestamp, 4);
    }

    /**
     * Strings are read with readString as optional; uin and timestamp fall back to their current
     * values when their tags are missing, so a reused object can keep old numbers.
     */
    public void readFrom(JceInputStream _is)
    {
        this.uin = _is.read(this.uin, 0, false);

        this.nick_name = _is.readString(1, false);

        this.head_image = _is.readString(2, false);

        this.content = _is.readString(3, false);

        this.timestamp = _is.read(this.timestamp, 4, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.uin, "uin");
        _ds.display(this.nick_name, "nick_name");
        _ds.display(this.head_image, "head_image");
        _ds.display(this.content, "content");
        _ds.display(this.timestamp, "timestamp");
    }

    /**
     * Passes false only for timestamp, so no separator follows the last value.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.uin, true);
        _ds.displaySimple(this.nick_name, true);
        _ds.displaySimple(this.head_image, true);
        _ds.displaySimple(this.content, true);
        _ds.displaySimple(this.timestamp, false);
    }

    public long uin;
    public String nick_name;
    public String head_image;
    public String content;
    public long timestamp;
}
