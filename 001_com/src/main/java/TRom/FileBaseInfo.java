/*
 * Holds a file's name, checksum string, URL and size as a JCE struct that writes itself to tagged
 * binary streams and reads itself back from them. writeTo and readFrom share tag numbers 0 to 3 in
 * field order, so a value written by one instance is decoded into the same fields by another.
 * display and displaySimple render the same four fields as text for logging.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FileBaseInfo extends JceStruct implements Cloneable {
    public String sFileName = "";
    public String sMd5 = "";
    public String sFileUrl = "";
    /**
     * Unlike the string fields, this primitive has no null state, so writeTo emits tag 3 on every
     * call.
     */
    public long iFileSize = 0;

    public FileBaseInfo() {
    }

    public FileBaseInfo(String sFileName, String sMd5, String sFileUrl, long iFileSize) {
        this.sFileName = sFileName;
        this.sMd5 = sMd5;
        this.sFileUrl = sFileUrl;
        this.iFileSize = iFileSize;
    }

    public String getSFileName() {
        return sFileName;
    }

    public void setSFileName(String sFileName) {
        this.sFileName = sFileName;
    }

    public String getSMd5() {
        return sMd5;
    }

    public void setSMd5(String sMd5) {
        this.sMd5 = sMd5;
    }

    public String getSFileUrl() {
        return sFileUrl;
    }

    public void setSFileUrl(String sFileUrl) {
        this.sFileUrl = sFileUrl;
    }

    public long getIFileSize() {
        return iFileSize;
    }

    public void setIFileSize(long iFileSize) {
        this.iFileSize = iFileSize;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        FileBaseInfo d = (FileBaseInfo) o;
        return (JceUtil.equals(this.sFileName, d.sFileName)
                && JceUtil.equals(this.sMd5, d.sMd5)
                && JceUtil.equals(this.sFileUrl, d.sFileUrl)
                && JceUtil.equals(this.iFileSize, d.iFileSize));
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

    /**
     * Makes a shallow copy through Object.clone, and the copy shares the original's String
     * references; because the class implements Cloneable, the catch branch is not reached.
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

    public String className() {
        return "TRom.FileBaseInfo";
    }

    public String fullClassName() {
        return "TRom.FileBaseInfo";
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.sFileName) {
            _os.write(this.sFileName, 0);
        }
        if (null != this.sMd5) {
            _os.write(this.sMd5, 1);
        }
        if (null != this.sFileUrl) {
            _os.write(this.sFileUrl, 2);
        }
        _os.write(this.iFileSize, 3);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Reads follow tag order 0 to 3, matching writeTo, and the false argument marks each field
        // as optional.
        this.sFileName = _is.readString(0, false);
        this.sMd5 = _is.readString(1, false);
        this.sFileUrl = _is.readString(2, false);
        this.iFileSize = _is.read(this.iFileSize, 3, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sFileName, "sFileName");
        _ds.display(this.sMd5, "sMd5");
        _ds.display(this.sFileUrl, "sFileUrl");
        _ds.display(this.iFileSize, "iFileSize");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Every field but the last passes true as the separator flag, so no separator follows
        // iFileSize.
        _ds.displaySimple(this.sFileName, true);
        _ds.displaySimple(this.sMd5, true);
        _ds.displaySimple(this.sFileUrl, true);
        _ds.displaySimple(this.iFileSize, false);
    }
}
