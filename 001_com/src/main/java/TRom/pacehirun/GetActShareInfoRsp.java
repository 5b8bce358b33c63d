/*
 * Holds a result code plus three text fields (a URL, a title and a description) and moves them
 * through JCE serialization. writeTo emits ret under tag 0 and each non-null string under tags 1
 * to 3. readFrom reads the same tags back, all as optional. equals compares the four fields in
 * order, and display and displaySimple produce labelled or bare text dumps.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetActShareInfoRsp extends JceStruct implements Cloneable
{
	/**
	 * Result code; writeTo has no condition on it, so it is present in every encoded message, as 0
	 * if never set.
	 */
	public int		ret;
	public String	share_url;
	public String	share_title;
	public String	share_desc;

	
    public String className() {
        return "pacehirun.GetActShareInfoRsp";
    }

    
    public String fullClassName() {
        return "pacehirun.GetActShareInfoRsp";
    }

    
    /**
     * Strings start empty rather than null, so a freshly built response writes all four tags: ret
     * 0 at tag 0 and empty strings at tags 1, 2 and 3.
     */
    public GetActShareInfoRsp() {
        this.ret = 0;
        this.share_url = "";
        this.share_title = "";
        this.share_desc = "";
    }

    
    /**
     * Accepts nulls; a null string passed here is later omitted from writeTo's output rather than
     * encoded.
     */
    public GetActShareInfoRsp(int ret, String share_url, String share_title, String share_desc) {
        this.ret = ret;
        this.share_url = share_url;
        this.share_title = share_title;
        this.share_desc = share_desc;
    }

    
    public int getRet() {
        return ret;
    }
    
    public void setRet(int ret) {
        this.ret = ret;
    }

    
    public String getShare_url() {
        return share_url;
    }
    
    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    
    public String getShare_title() {
        return share_title;
    }
    
    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    
    public String getShare_desc() {
        return share_desc;
    }
    
    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }


    
    public boolean equals(Object o) {
        if (o == null)
            return false;

        GetActShareInfoRsp t = (GetActShareInfoRsp) o;
        return (JceUtil.equals(this.ret, t.ret))
            && (JceUtil.equals(this.share_url, t.share_url))
            && (JceUtil.equals(this.share_title, t.share_title))
            && (JceUtil.equals(this.share_desc, t.share_desc));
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
            assert false;
        }
        return o;
    }


    
    public void writeTo(JceOutputStream _os) {
        _os.write(this.ret, 0);
        // Each null check keeps a null string off the wire, so the reader then finds that tag
        // absent.
        if (null != this.share_url) {
            _os.write(this.share_url, 1);
        }
        if (null != this.share_title) {
            _os.write(this.share_title, 2);
        }
        if (null != this.share_desc) {
            _os.write(this.share_desc, 3);
        }
    }

    
    public void readFrom(JceInputStream _is) {
        this.ret = _is.read(this.ret, 0, false);
        // Unlike ret, no current value is passed in as a default, so what a field holds after a
        // missing tag is decided by readString, not by the constructor's empty string.
        this.share_url = _is.readString(1, false);
        this.share_title = _is.readString(2, false);
        this.share_desc = _is.readString(3, false);
    }

    
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.ret, "ret");
        _ds.display(this.share_url, "share_url");
        _ds.display(this.share_title, "share_title");
        _ds.display(this.share_desc, "share_desc");
    }

    
    /**
     * Fields appear unlabelled in declaration order, with false passed only for share_desc, the
     * last one.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.ret, true);
        _ds.displaySimple(this.share_url, true);
        _ds.displaySimple(this.share_title, true);
        _ds.displaySimple(this.share_desc, false);
    }

	
}
