/*
 * Carries one operational message (an id, a title, content, an icon URL and a start and end time)
 * as a JCE struct that is written to and read back from a tagged binary stream. writeTo and
 * readFrom use the same tag numbers, 0 to 5, so a value written by one is restored field by field
 * by the other. display and displaySimple render the same six fields in the same order into a
 * StringBuilder.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 定义了一个运营消息信息结构体
 **/
public final class OperationMsgInfo extends JceStruct implements Cloneable {

    /**
     * 消息uni id
     **/
    public long lMsgID;

    /**
     * 消息标题
     **/
    public String sTtitle;

    /**
     * 消息内容
     **/
    public String sContent;

    /**
     * 消息icon
     **/
    public String sIconUrl;

    /**
     * 发布起始时间
     **/
    public long lBeginTimestamp;

    /**
     * 发布结束时间
     **/
    public long lEndTimestamp;

    public String className() {
        return "TRom.OperationMsgInfo";
    }

    public String fullClassName() {
        return "TRom.OperationMsgInfo";
    }

    /**
     * Strings start empty rather than null, so writeTo emits all six tags for a freshly built
     * instance.
     */
    public OperationMsgInfo() {
        this.lMsgID = 0L;
        this.sTtitle = "";
        this.sContent = "";
        this.sIconUrl = "";
        this.lBeginTimestamp = 0L;
        this.lEndTimestamp = 0L;
    }

    /**
     * Stores the arguments as given; a null string passed here makes writeTo skip that string's
     * tag.
     */
    public OperationMsgInfo(
            long lMsgID
            , String sTtitle
            , String sContent
            , String sIconUrl
            , long lBeginTimestamp
            , long lEndTimestamp
    ) {
        this.lMsgID = lMsgID;
        this.sTtitle = sTtitle;
        this.sContent = sContent;
        this.sIconUrl = sIconUrl;
        this.lBeginTimestamp = lBeginTimestamp;
        this.lEndTimestamp = lEndTimestamp;
    }

    public long getLMsgID() {
        return this.lMsgID;
    }

    public void setLMsgID(long lMsgID) {
        this.lMsgID = lMsgID;
    }

    public String getSTtitle() {
        return this.sTtitle;
    }

    public void setSTtitle(String sTtitle) {
        this.sTtitle = sTtitle;
    }

    public String getSContent() {
        return this.sContent;
    }

    public void setSContent(String sContent) {
        this.sContent = sContent;
    }

    public String getSIconUrl() {
        return this.sIconUrl;
    }

    public void setSIconUrl(String sIconUrl) {
        this.sIconUrl = sIconUrl;
    }

    public long getLBeginTimestamp() {
        return this.lBeginTimestamp;
    }

    public void setLBeginTimestamp(long lBeginTimestamp) {
        this.lBeginTimestamp = lBeginTimestamp;
    }

    public long getLEndTimestamp() {
        return this.lEndTimestamp;
    }

    public void setLEndTimestamp(long lEndTimestamp) {
        this.lEndTimestamp = lEndTimestamp;
    }

    /**
     * Compares all six fields through JceUtil.equals and returns true only if every pair matches;
     * a null argument returns false before any field is read.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;

        OperationMsgInfo t = (OperationMsgInfo) o;
        return (
                JceUtil.equals(this.lMsgID, t.lMsgID)
                        && JceUtil.equals(this.sTtitle, t.sTtitle)
                        && JceUtil.equals(this.sContent, t.sContent)
                        && JceUtil.equals(this.sIconUrl, t.sIconUrl)
                        && JceUtil.equals(this.lBeginTimestamp, t.lBeginTimestamp)
                        && JceUtil.equals(this.lEndTimestamp, t.lEndTimestamp)
        );
    }

    /**
     * Prints the stack trace of an exception it throws and catches itself, then returns 0, so no
     * field feeds the hash and every instance gets the same value.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the field-by-field copy made by Object.clone; the catch branch returns null, and its
     * assert fires only when assertions are enabled.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    /**
     * The id and both timestamps are always written, while each string is written only when
     * non-null; the tag numbers must stay in step with readFrom.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lMsgID, 0);
        if (null != this.sTtitle) {
            _os.write(this.sTtitle, 1);
        }
        if (null != this.sContent) {
            _os.write(this.sContent, 2);
        }
        if (null != this.sIconUrl) {
            _os.write(this.sIconUrl, 3);
        }
        _os.write(this.lBeginTimestamp, 4);
        _os.write(this.lEndTimestamp, 5);
    }

    /**
     * Every tag is read as optional; each long field passes its current value as the fallback, so
     * a missing tag leaves what the field already held (0 after the no-argument constructor).
     */
    public void readFrom(JceInputStream _is) {
        this.lMsgID = _is.read(this.lMsgID, 0, false);
        this.sTtitle = _is.readString(1, false);
        this.sContent = _is.readString(2, false);
        this.sIconUrl = _is.readString(3, false);
        this.lBeginTimestamp = _is.read(this.lBeginTimestamp, 4, false);
        this.lEndTimestamp = _is.read(this.lEndTimestamp, 5, false);
    }

    /**
     * Writes each field with its name at the given indent level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lMsgID, "lMsgID");
        _ds.display(this.sTtitle, "sTtitle");
        _ds.display(this.sContent, "sContent");
        _ds.display(this.sIconUrl, "sIconUrl");
        _ds.display(this.lBeginTimestamp, "lBeginTimestamp");
        _ds.display(this.lEndTimestamp, "lEndTimestamp");
    }

    /**
     * Writes the bare values; every call passes true except the last, so the separator flag is off
     * only for lEndTimestamp.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.lMsgID, true);
        _ds.displaySimple(this.sTtitle, true);
        _ds.displaySimple(this.sContent, true);
        _ds.displaySimple(this.sIconUrl, true);
        _ds.displaySimple(this.lBeginTimestamp, true);
        _ds.displaySimple(this.lEndTimestamp, false);
    }
}
