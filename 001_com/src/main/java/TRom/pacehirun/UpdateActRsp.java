/*
 * Holds an int, ret, and a string, fresh_token, mapped to JCE tags 0 and 1. writeTo always writes
 * ret and writes fresh_token only when it is non-null. readFrom restores both in the same order
 * and treats each tag as optional.
 */
package TRom.pacehirun;

public final class UpdateActRsp extends com.qq.taf.jce.JceStruct implements java.lang.Cloneable {

    public int ret;
    public String fresh_token;

    public String className() {
        return "pacehirun.UpdateActRsp";
    }

    public String fullClassName() {
        return "pacehirun.UpdateActRsp";
    }

    public UpdateActRsp() {
        ret = 0;
        // This starts as an empty string, not null, so writeTo includes tag 1 for a fresh
        // instance.
        fresh_token = "";
    }

    public UpdateActRsp(int ret, String fresh_token) {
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
        UpdateActRsp pobj = (UpdateActRsp) o;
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
        // ret is a primitive field, so it is written even when it still holds 0.
        _os.write(ret, 0);
        // When fresh_token is null, tag 1 is simply not written.
        if (null != fresh_token) {
            _os.write(fresh_token, 1);
        }
    }

    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        // Passing ret itself gives the stream a fallback to return if tag 0 is missing.
        this.ret = _is.read(ret, 0, false);
        // Reads the string from tag 1, the same tag that writeTo uses.
        this.fresh_token = _is.readString(1, false);
    }

    public void display(java.lang.StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(ret, "ret");
        _ds.display(fresh_token, "fresh_token");
    }

    public void displaySimple(java.lang.StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        // The last field, fresh_token, is the only one given false.
        _ds.displaySimple(ret, true);
        _ds.displaySimple(fresh_token, false);
    }
}
