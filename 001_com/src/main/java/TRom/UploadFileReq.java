/*
 * Upload request carrying a business string, a file name and the raw file bytes at JCE tags 0, 1
 * and 2. writeTo omits any null field, and readFrom reads all three as optional, using a lazily
 * built class-wide one-byte array in cache_file_content to select the byte-array read. The file
 * body travels inline in the record, so the encoded size grows with file_content.length.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UploadFileReq extends JceStruct
        implements Cloneable {
    /**
     * Created on the first readFrom and shared by all instances after that.
     */
    static byte[] cache_file_content;
    public String business;
    public byte[] file_content;
    public String file_name;

    public String className() {
        return "TRom.UploadFileReq";
    }

    public String fullClassName() {
        return "TRom.UploadFileReq";
    }

    public UploadFileReq() {
        this.business = "";
        this.file_name = "";
        // file_content starts null, so a default request has no tag 2 until bytes are set.
        this.file_content = null;
    }

    public UploadFileReq(String business, String file_name, byte[] file_content) {
        this.business = business;
        this.file_name = file_name;
        this.file_content = file_content;
    }

    public String getBusiness() {
        return this.business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getFile_name() {
        return this.file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public byte[] getFile_content() {
        return this.file_content;
    }

    public void setFile_content(byte[] file_content) {
        this.file_content = file_content;
    }

    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        UploadFileReq other = (UploadFileReq) object;
        // Compares business, then name, then content; the && chain stops at the first mismatch.
        return (JceUtil.equals(this.business, other.business)) && (JceUtil.equals(this.file_name, other.file_name)) && (JceUtil.equals(this.file_content, other.file_content));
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
        // Tags are written in ascending order, the same order in which readFrom asks for them.
        if (this.business != null) {
            stream.write(this.business, 0);
        }
        if (this.file_name != null) {
            stream.write(this.file_name, 1);
        }
        if (this.file_content != null) {
            stream.write(this.file_content, 2);
        }
    }

    public void readFrom(JceInputStream stream) {
        this.business = stream.readString(0, false);
        this.file_name = stream.readString(1, false);
        // Built once; its static type byte[] picks the array overload of stream.read below, and
        // the zero element is placeholder content.
        if (cache_file_content == null) {
            cache_file_content = new byte[1];
            cache_file_content[0] = 0;
        }
        // Tag 2 is optional, so a request without file bytes decodes without error.
        this.file_content = stream.read(cache_file_content, 2, false);
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.business, "business");
        displayer.display(this.file_name, "file_name");
        displayer.display(this.file_content, "file_content");
    }

    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        // true follows business and file_name and false follows the content, so no separator
        // trails the output.
        displayer.displaySimple(this.business, true);
        displayer.displaySimple(this.file_name, true);
        displayer.displaySimple(this.file_content, false);
    }
}
