/*
 * Carries a token string at JCE tag 0 and an ActDetail struct at tag 1. writeTo skips whichever
 * field is null, and readFrom reads both as optional tags. The nested struct is decoded through a
 * static ActDetail that serves as a type template and is created the first time readFrom runs.
 * writeTo and readFrom must keep the same tag numbers.
 */
package TRom.pacehirun;

public final class UpdateActBaseInfoReq extends com.qq.taf.jce.JceStruct implements java.lang.Cloneable {

    public String token;
    public ActDetail detail;

    public String className() {
        return "TRom.pacehirun.UpdateActBaseInfoReq";
    }

    public String fullClassName() {
        return "TRom.pacehirun.UpdateActBaseInfoReq";
    }

    public UpdateActBaseInfoReq() {
        token = "";
        // detail starts null, so a default instance serializes only the token.
        detail = null;
    }

    public UpdateActBaseInfoReq(String token, ActDetail detail) {
        this.token = token;
        this.detail = detail;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public ActDetail getDetail() {
        return detail;
    }

    public void setDetail(ActDetail detail) {
        this.detail = detail;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UpdateActBaseInfoReq pobj = (UpdateActBaseInfoReq) o;
        return (com.qq.taf.jce.JceUtil.equals(token, pobj.token))
                && (com.qq.taf.jce.JceUtil.equals(detail, pobj.detail));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public java.lang.Object clone() {
        java.lang.Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }

    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        // Null fields are left out rather than written, so a reader sees that tag as absent.
        if (null != token) {
            _os.write(token, 0);
        }
        if (null != detail) {
            _os.write(detail, 1);
        }
    }

    /**
     * One template is shared by every instance of this class; it only tells the stream which
     * struct type to decode at tag 1.
     */
    static ActDetail cache_detail;

    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        // The token is read first, from tag 0, which matches the order that writeTo uses.
        this.token = _is.readString(0, false);
        if (null == cache_detail) {
            cache_detail = new ActDetail();
        }
        // The cast is needed because the stream returns the template's general struct type.
        this.detail = (ActDetail) _is.read(cache_detail, 1, false);
    }

    public void display(java.lang.StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(token, "token");
        _ds.display(detail, "detail");
    }

    public void displaySimple(java.lang.StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        // The flag is true for token and false for detail, the last field.
        _ds.displaySimple(token, true);
        _ds.displaySimple(detail, false);
    }
}
