/*
 * Holds a group record: a numeric group_id and four strings, name, desc, logo and verify, encoded
 * under JCE tags 0 to 4. writeTo always writes the id but writes each string only when it is
 * non-null, so a null string becomes a missing tag. readFrom reads the id optionally with its
 * current value as fallback, then each string through readString, also optional, in the same tag
 * order. The strings start as empty rather than null, so a freshly built object writes all five
 * tags.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GroupInfo extends JceStruct implements Cloneable
{
    /**
     * 跑团id
     */
    public long group_id = 0L;

    /**
     * 跑团名称
     */
    public String name = "";

    /**
     * 跑团描述
     */
    public String desc = "";

    /**
     * 跑团头像
     */
    public String logo = "";

    /**
     * 验证规则
     */
    public String verify = "";

    public GroupInfo()
    {
    }

    /**
     * Any string argument may be null; writeTo then omits that string's tag.
     */
    public GroupInfo(long group_id, String name, String desc, String logo, String verify)
    {
        this.group_id = group_id;
        this.name = name;
        this.desc = desc;
        this.logo = logo;
        this.verify = verify;
    }

    public String className()
    {
        return "pacehirun.GroupInfo";
    }

    public String fullClassName()
    {
        return "pacehirun.GroupInfo";
    }

    public long getGroup_id()
    {
        return group_id;
    }

    public void setGroup_id(long group_id)
    {
        this.group_id = group_id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDesc()
    {
        return desc;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public String getLogo()
    {
        return logo;
    }

    public void setLogo(String logo)
    {
        this.logo = logo;
    }

    public String getVerify()
    {
        return verify;
    }

    public void setVerify(String verify)
    {
        this.verify = verify;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null) return false;

        GroupInfo t = (GroupInfo) o;
        // The id and the four strings are compared through JceUtil.equals in declaration order,
        // stopping at the first mismatch.
        return (JceUtil.equals(this.group_id, t.group_id)
                && JceUtil.equals(this.name, t.name)
                && JceUtil.equals(this.desc, t.desc)
                && JceUtil.equals(this.logo, t.logo)
                && JceUtil.equals(this.verify, t.verify)
                );
    }

    @Override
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

    @Override
    public java.lang.Object clone()
    {
        java.lang.Object o = null;
        try
        {
            // With Cloneable declared, the catch should stay unused; should it run, null is
            // returned when assertions are disabled.
            o = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // group_id is a primitive and is written every time under tag 0.
        _os.write(group_id, 0);
        // Each of the four null checks guards one string tag, keeping a null field out of the
        // output entirely.
        if (null != name)
        {
            _os.write(name, 1);
        }
        if (null != desc)
        {
            _os.write(desc, 2);
        }
        if (null != logo)
        {
            _os.write(logo, 3);
        }
        if (null != verify)
        {
            _os.write(verify, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.group_id = _is.read(this.group_id, 0, false);
        // Unlike group_id, no fallback value is passed in; each string field is overwritten with
        // whatever readString returns for its tag.
        this.name = _is.readString(1, false);
        this.desc = _is.readString(2, false);
        this.logo = _is.readString(3, false);
        this.verify = _is.readString(4, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Each field is written with its name as the label, in tag order.
        _ds.display(group_id, "group_id");
        _ds.display(name, "name");
        _ds.display(desc, "desc");
        _ds.display(logo, "logo");
        _ds.display(verify, "verify");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The id and the first three strings add a separator; verify, last, passes false.
        _ds.displaySimple(group_id, true);
        _ds.displaySimple(name, true);
        _ds.displaySimple(desc, true);
        _ds.displaySimple(logo, true);
        _ds.displaySimple(verify, false);
    }
}
