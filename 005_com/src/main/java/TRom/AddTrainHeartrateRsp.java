/*
 * Carries a result code plus the client and server training ids as a JCE message on tags 0, 1 and
 * 2. The int ret is always written, while each string is written only when non-null. readFrom
 * reads all three tags as optional, so a peer that omits one does not cause a decoding error.
 * Field order and tag numbers line up across writeTo, readFrom, display and displaySimple, so a
 * new field needs a fresh tag in both serialization methods.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AddTrainHeartrateRsp extends JceStruct
        implements Cloneable {
    public AddTrainHeartrateRsp() {
        this.ret = 0;

        this.client_train_id = "";

        this.server_train_id = "";
    }

    /**
     * The defaults are replaced immediately by the arguments, including any null strings.
     */
    public AddTrainHeartrateRsp(int ret, String client_train_id, String server_train_id) {
        this.ret = 0;

        this.client_train_id = "";

        this.server_train_id = "";

        this.ret = ret;
        this.client_train_id = client_train_id;
        this.server_train_id = server_train_id;
    }

    public boolean equals(Object myClass) {
        if (myClass == null) {
            return false;
        }
        AddTrainHeartrateRsp adt = (AddTrainHeartrateRsp) myClass;
        return (JceUtil.equals(this.ret, adt.ret)) && (JceUtil.equals(this.client_train_id, adt.client_train_id)) && (JceUtil.equals(this.server_train_id, adt.server_train_id));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public void writeTo(JceOutputStream _os) {
        // ret is a primitive, so it is written unconditionally, and a zero result code still
        // appears under tag 0.
        _os.write(this.ret, 0);
        if (this.client_train_id != null) {
            _os.write(this.client_train_id, 1);
        }
        if (this.server_train_id != null)
            _os.write(this.server_train_id, 2);
    }

    public void readFrom(JceInputStream _is) {
        // The current ret is passed in as the value kept when tag 0 is missing, so decoding into a
        // fresh object leaves it at 0.
        this.ret = _is.read(this.ret, 0, false);

        this.client_train_id = _is.readString(1, false);

        this.server_train_id = _is.readString(2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.ret, "ret");
        _ds.display(this.client_train_id, "client_train_id");
        _ds.display(this.server_train_id, "server_train_id");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The flag is false only for the last field, so a separator follows every field but the
        // final one.
        _ds.displaySimple(this.ret, true);
        _ds.displaySimple(this.client_train_id, true);
        _ds.displaySimple(this.server_train_id, false);
    }

    public int getRet() {
        return this.ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getClient_train_id() {
        return this.client_train_id;
    }

    public void setClient_train_id(String client_train_id) {
        this.client_train_id = client_train_id; }

    public String fullClassName() {
        return "TRom.AddTrainHeartrateRsp";
    }

    public String className() {
        return "TRom.AddTrainHeartrateRsp";
    }

    public String getServer_train_id() {
        return this.server_train_id;
    }

    public void setServer_train_id(String server_train_id) { this.server_train_id = server_train_id; }

    public int ret;
    public String client_train_id;
    public String server_train_id;

    /**
     * Object.clone copies fields shallowly, so the copy and the original reference the same String
     * objects.
     */
    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }
}
