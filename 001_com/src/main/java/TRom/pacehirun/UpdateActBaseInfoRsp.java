/*
 * Pairs an int, ret, with a string, fresh_token, serialized as JCE tags 0 and 1. writeTo always
 * writes ret and writes fresh_token only when it is non-null. readFrom reads both back as optional
 * tags in the same order.
 */
package TRom.pacehirun;

public final class UpdateActBaseInfoRsp extends com.qq.taf.jce.JceStruct implements java.lang.Cloneable {

    public int ret;
    public String fresh_token;

    public String className() {
        return "pacehirun.UpdateActBaseInfoRsp";
    }

    public String fullClassName() {
        return "pacehirun.UpdateActBaseInfoRsp";
    }

    public UpdateActBaseInfoRsp() {
        ret = 0;
        // This is an empty string rather than null, so a default instance still writes tag 1.
        fresh_token = "";
    }

    public UpdateActBaseInfoRsp(int ret, String fresh_token) {
        this.ret = ret;
        this.fresh_token = fresh_token;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getFresh_token() {
        return fresh_token;
    }

    public void setFresh_token(String fresh_token) {
        this.fresh_token = fresh_token;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UpdateActBaseInfoRsp pobj = (UpdateActBaseInfoRsp) o;
        return (com.qq.taf.jce.JceUtil.equals(ret, pobj.ret))
                && (com.qq.taf.jce.JceUtil.equals(fresh_token, pobj.fresh_token));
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
        // ret is written on every call, including the default 0.
        _os.write(ret, 0);
        // A null fresh_token is left out of the stream instead of being written.
        if (null != fresh_token) {
            _os.write(fresh_token, 1);
        }
    }

    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        // The current ret is the fallback value if tag 0 is missing.
        this.ret = _is.read(ret, 0, false);
        // Tag 1 must match the tag that writeTo uses for fresh_token.
        this.fresh_token = _is.readString(1, false);
    }

    public void display(java.lang.StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(ret, "ret");
        _ds.display(fresh_token, "fresh_token");
    }

    public void displaySimple(java.lang.StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        // ret gets true because it is not the last field; fresh_token, the last field, gets false.
        _ds.displaySimple(ret, true);
        _ds.displaySimple(fresh_token, false);
    }
}
