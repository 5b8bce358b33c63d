/*
 * Holds two ints, ret and is_show_act_tab, under tags 0 and 1, and two strings, more_act_url and
 * act_history_url, under tags 2 and 3. writeTo always writes the ints but writes a string only
 * when it is non-null. readFrom reads the ints with their current values as defaults and reads the
 * strings with readString, which takes no default. equals compares all four fields, and display
 * and displaySimple print them in tag order.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckUserPermRsp extends JceStruct implements Cloneable
{

    public int ret;
    public int is_show_act_tab;
    /**
     * Encoded under tag 2. It starts as an empty string but can become null through the
     * constructor or the setter, and writeTo then leaves tag 2 out.
     */
    public String more_act_url;
    /**
     * Encoded under tag 3. The null handling is the same as for more_act_url.
     */
    public String act_history_url;

    public String className()
    {
        return "pacehirun.CheckUserPermRsp";
    }

    public String fullClassName()
    {
        return "pacehirun.CheckUserPermRsp";
    }

    public CheckUserPermRsp()
    {
        ret = 0;
        is_show_act_tab = 0;
        more_act_url = "";
        act_history_url = "";
    }

    /**
     * The arguments are stored as given. A null string is kept and later causes writeTo to skip
     * that string's tag.
     */
    public CheckUserPermRsp(int ret, int is_show_act_tab, String more_act_url, String act_history_url)
    {
        this.ret = 0;
        this.is_show_act_tab = 0;
        this.more_act_url = "";
        this.act_history_url = "";
        this.ret = ret;
        this.is_show_act_tab = is_show_act_tab;
        this.more_act_url = more_act_url;
        this.act_history_url = act_history_url;
    }

    public int getRet()
    {
        return ret;
    }

    public void setRet(int ret)
    {
        this.ret = ret;
    }

    public int getIs_show_act_tab()
    {
        return is_show_act_tab;
    }

    public void setIs_show_act_tab(int is_show_act_tab)
    {
        this.is_show_act_tab = is_show_act_tab;
    }

    public String getMore_act_url()
    {
        return more_act_url;
    }

    public void setMore_act_url(String more_act_url)
    {
        this.more_act_url = more_act_url;
    }

    public String getAct_history_url()
    {
        return act_history_url;
    }

    public void setAct_history_url(String act_history_url)
    {
        this.act_history_url = act_history_url;
    }

    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        } else
        {
            CheckUserPermRsp checkuserpermrsp = (CheckUserPermRsp)o;
            // The string fields are compared through JceUtil.equals alongside the ints, and all
            // four must match for true.
            return JceUtil.equals(ret, checkuserpermrsp.ret) && JceUtil.equals(is_show_act_tab, checkuserpermrsp.is_show_act_tab) && JceUtil.equals(more_act_url, checkuserpermrsp.more_act_url) && JceUtil.equals(act_history_url, checkuserpermrsp.act_history_url);
        }
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            assert false;
        }
        return obj;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(ret, 0);
        jceoutputstream.write(is_show_act_tab, 1);
        // An empty string passes this check and is written. Only null is skipped.
        if(more_act_url != null)
        {
            jceoutputstream.write(more_act_url, 2);
        }
        if(act_history_url != null)
        {
            jceoutputstream.write(act_history_url, 3);
        }
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        ret = jceinputstream.read(ret, 0, false);
        is_show_act_tab = jceinputstream.read(is_show_act_tab, 1, false);
        // readString gets no default value, so unlike the int reads above, the earlier value of
        // more_act_url is not kept. The field takes whatever is returned for tag 2.
        more_act_url = jceinputstream.readString(2, false);
        // Follows the same rule for tag 3. The string reads must stay after the int reads so that
        // the tags are read in ascending order, 0 to 3.
        act_history_url = jceinputstream.readString(3, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(ret, "ret");
        jcedisplayer.display(is_show_act_tab, "is_show_act_tab");
        jcedisplayer.display(more_act_url, "more_act_url");
        jcedisplayer.display(act_history_url, "act_history_url");
    }

    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(ret, true);
        jcedisplayer.displaySimple(is_show_act_tab, true);
        // The first three fields pass true and only act_history_url, the last, passes false.
        jcedisplayer.displaySimple(more_act_url, true);
        jcedisplayer.displaySimple(act_history_url, false);
    }
}
