/*
 * Holds a single int, ret, and moves it to and from the JCE tagged format: writeTo puts it under
 * tag 0 and readFrom takes it back from tag 0, so the two must keep the same tag.
 */
package TRom.pacehirun;

public final class TransferActRsp extends com.qq.taf.jce.JceStruct implements java.lang.Cloneable {

    /**
     * The no-argument constructor sets this to 0, and it is the only field that is serialized,
     * compared or displayed.
     */
    public int ret;

    public String className() {
        return "pacehirun.TransferActRsp";
    }

    public String fullClassName() {
        return "pacehirun.TransferActRsp";
    }

    public TransferActRsp() {
        ret = 0;
    }

    public TransferActRsp(int ret) {
        this.ret = ret;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        TransferActRsp pobj = (TransferActRsp) o;
        return (com.qq.taf.jce.JceUtil.equals(ret, pobj.ret));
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
        // Written on every call, even when it is 0, because an int can never be null and so needs
        // no check.
        _os.write(ret, 0);
    }

    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        // The current value is passed as the fallback and the tag is marked not required, so a
        // stream without tag 0 leaves ret as it was.
        this.ret = _is.read(ret, 0, false);
    }

    public void display(java.lang.StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(ret, "ret");
    }

    public void displaySimple(java.lang.StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.displaySimple(ret, false);
    }
}
