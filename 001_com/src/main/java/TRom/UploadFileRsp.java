/*
 * Upload reply holding an integer result at tag 0, a URL string at tag 1 and an MD5 string at tag
 * 2, serialized with the JCE stream classes. writeTo always writes ret and writes each string only
 * when non-null. readFrom reads the three tags as optional, keeping the current ret when tag 0 is
 * absent.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UploadFileRsp extends JceStruct
        implements Cloneable {
    public String md5;
    public int ret;
    public String url;

    public String className() {
        return "TRom.UploadFileRsp";
    }

    public String fullClassName() {
        return "TRom.UploadFileRsp";
    }

    public UploadFileRsp() {
        // Defaults are 0 and two empty strings, so a fresh reply encodes all three tags.
        this.ret = 0;
        this.url = "";
        this.md5 = "";
    }

    public UploadFileRsp(int ret, String url, String md5) {
        this.ret = ret;
        this.url = url;
        this.md5 = md5;
    }

    public int getRet() {
        return this.ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return this.md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        UploadFileRsp other = (UploadFileRsp) object;
        // ret is compared first, then url and md5, each through JceUtil.
        return (JceUtil.equals(this.ret, other.ret)) && (JceUtil.equals(this.url, other.url)) && (JceUtil.equals(this.md5, other.md5));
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
        Object cloned = null;
        try {
            cloned = super.clone();
            return cloned;
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return cloned;
    }

    public void writeTo(JceOutputStream stream) {
        // ret is a primitive with no null case, so tag 0 is always present.
        stream.write(this.ret, 0);
        if (this.url != null) {
            stream.write(this.url, 1);
        }
        if (this.md5 != null) {
            stream.write(this.md5, 2);
        }
    }

    public void readFrom(JceInputStream stream) {
        // The passed-in ret is also the value returned when tag 0 is missing.
        this.ret = stream.read(this.ret, 0, false);
        this.url = stream.readString(1, false);
        this.md5 = stream.readString(2, false);
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.ret, "ret");
        displayer.display(this.url, "url");
        displayer.display(this.md5, "md5");
    }

    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        // true follows ret and url and false follows md5, so separators fall only between values.
        displayer.displaySimple(this.ret, true);
        displayer.displaySimple(this.url, true);
        displayer.displaySimple(this.md5, false);
    }
}
