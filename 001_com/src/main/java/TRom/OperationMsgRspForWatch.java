/*
 * Wraps a GetOperationMsgRsp together with a URL string for the watch's default icon info, as a
 * JCE struct with the response on tag 0 and the URL on tag 1. readFrom treats tag 0 as required
 * and hands the stream the shared static cache_rsp as the struct type to decode, while the URL is
 * optional.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 开放给手表的消息接口输出
 **/
public final class OperationMsgRspForWatch extends JceStruct implements Cloneable {

    /**
     * getOperationMsg 接口输出内容
     **/
    public TRom.GetOperationMsgRsp rsp;

    /**
     * 手表默认icon url json信息
     **/
    public String iconInfosUrl;

    public String className() {
        return "TRom.OperationMsgRspForWatch";
    }

    public String fullClassName() {
        return "TRom.OperationMsgRspForWatch";
    }

    /**
     * rsp has no non-null default, unlike the URL, and writeTo writes tag 0 without a null check,
     * so set rsp before writing.
     */
    public OperationMsgRspForWatch() {
        this.rsp = null;
        this.iconInfosUrl = "";
    }

    public OperationMsgRspForWatch(
            TRom.GetOperationMsgRsp rsp
            , String iconInfosUrl
    ) {
        this.rsp = rsp;
        this.iconInfosUrl = iconInfosUrl;
    }

    public TRom.GetOperationMsgRsp getRsp() {
        return this.rsp;
    }

    public void setRsp(TRom.GetOperationMsgRsp rsp) {
        this.rsp = rsp;
    }

    public String getIconInfosUrl() {
        return this.iconInfosUrl;
    }

    public void setIconInfosUrl(String iconInfosUrl) {
        this.iconInfosUrl = iconInfosUrl;
    }

    /**
     * Both fields must match through JceUtil.equals; a null argument returns false.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;

        OperationMsgRspForWatch t = (OperationMsgRspForWatch) o;
        return (
                JceUtil.equals(this.rsp, t.rsp)
                        && JceUtil.equals(this.iconInfosUrl, t.iconInfosUrl)
        );
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.rsp, 0);
        if (null != this.iconInfosUrl) {
            _os.write(this.iconInfosUrl, 1);
        }
    }

    /**
     * A single instance shared by every OperationMsgRspForWatch and built when the class loads; it
     * is passed to read as the template that names the struct type for tag 0.
     */
    static TRom.GetOperationMsgRsp cache_rsp = new TRom.GetOperationMsgRsp();

    /**
     * Tag 0 is read with required set to true, so input lacking it makes the stream report an
     * error instead of leaving rsp unset.
     */
    public void readFrom(JceInputStream _is) {
        this.rsp = (TRom.GetOperationMsgRsp) _is.read(cache_rsp, 0, true);
        this.iconInfosUrl = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.rsp, "rsp");
        _ds.display(this.iconInfosUrl, "iconInfosUrl");
    }

    /**
     * The URL is the last field, so only it passes false for the separator flag.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.rsp, true);
        _ds.displaySimple(this.iconInfosUrl, false);
    }
}
