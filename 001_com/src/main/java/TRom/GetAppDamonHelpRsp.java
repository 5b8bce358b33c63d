/*
 * Holds a numeric result code and a help URL string as a JCE response struct. writeTo and readFrom
 * agree on tag 0 for ret and tag 1 for help_url, and the display pair prints both fields for
 * logging.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetAppDamonHelpRsp extends JceStruct implements Cloneable {
    /**
     * This primitive result code has no null state, so it is present in every written stream.
     */
    public int ret = 0;
    public String help_url = "";

    public GetAppDamonHelpRsp() {
    }

    public GetAppDamonHelpRsp(int ret, String help_url) {
        this.ret = ret;
        this.help_url = help_url;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getHelp_url() {
        return help_url;
    }

    public void setHelp_url(String help_url) {
        this.help_url = help_url;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        GetAppDamonHelpRsp g = (GetAppDamonHelpRsp) o;
        return (JceUtil.equals(this.ret, g.ret)
                && JceUtil.equals(this.help_url, g.help_url));
    }

    @Override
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

    public String className() {
        return "TRom.GetAppDamonHelpRsp";
    }

    public String fullClassName() {
        return "TRom.GetAppDamonHelpRsp";
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // ret is written at tag 0 unconditionally, while help_url is written only when it is
        // non-null, so an instance built as new GetAppDamonHelpRsp(5, null) yields just tag 0.
        _os.write(this.ret, 0);
        if (null != this.help_url) {
            _os.write(this.help_url, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Reads tag 0 and then tag 1, the same order writeTo uses, and the false flag makes both
        // fields optional.
        this.ret = _is.read(this.ret, 0, false);
        this.help_url = _is.readString(1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.ret, "ret");
        _ds.display(this.help_url, "help_url");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The separator flag is true after ret and false after help_url, which is the final field.
        _ds.displaySimple(this.ret, true);
        _ds.displaySimple(this.help_url, false);
    }
}
