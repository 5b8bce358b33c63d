/*
 * Carries an ActDetail struct at JCE tag 0 and a token string at tag 1. Null fields are skipped on
 * write, and both tags are optional on read. The struct is decoded through a shared static
 * ActDetail template that is created on first use. writeTo and readFrom depend on the same tag
 * order.
 */
package TRom.pacehirun;

public final class UpdateActReq extends com.qq.taf.jce.JceStruct implements java.lang.Cloneable {

    public ActDetail detail;
    public String token;

    public String className() {
        return "TRom.pacehirun.UpdateActReq";
    }

    public String fullClassName() {
        return "TRom.pacehirun.UpdateActReq";
    }

    public UpdateActReq() {
        // detail begins null while token begins empty, so a default instance writes only tag 1.
        detail = null;
        token = "";
    }

    public UpdateActReq(ActDetail detail, String token) {
        this.detail = detail;
        this.token = token;
    }

    public ActDetail getDetail() {
        return detail;
    }

    public void setDetail(ActDetail detail) {
        this.detail = detail;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UpdateActReq pobj = (UpdateActReq) o;
        return (com.qq.taf.jce.JceUtil.equals(detail, pobj.detail))
                && (com.qq.taf.jce.JceUtil.equals(token, pobj.token));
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
        // This is skipped when detail is null, so tag 0 is then absent from the output.
        if (null != detail) {
            _os.write(detail, 0);
        }
        if (null != token) {
            _os.write(token, 1);
        }
    }

    /**
     * There is one template per class, shared by every instance, used only to give the stream the
     * struct type for tag 0.
     */
    static ActDetail cache_detail;

    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        // The template is created lazily on the first read, before it is needed for decoding.
        if (null == cache_detail) {
            cache_detail = new ActDetail();
        }
        // The cast is needed because the stream hands back the template's general struct type.
        this.detail = (ActDetail) _is.read(cache_detail, 0, false);
        this.token = _is.readString(1, false);
    }

    public void display(java.lang.StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(detail, "detail");
        _ds.display(token, "token");
    }

    public void displaySimple(java.lang.StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        // detail gets the true flag, and token, as the final field, gets false.
        _ds.displaySimple(detail, true);
        _ds.displaySimple(token, false);
    }
}
