/*
 * Carries a client-side training id and a nested heart-rate collection struct as a JCE message on
 * tags 1 and 2, with no tag 0 used. writeTo and readFrom must keep the same tag for each field,
 * because the stream matches fields by tag rather than by position. Both fields are read as
 * optional. display and displaySimple render the same two fields, and clone gives a shallow copy,
 * so the nested collect object stays shared between the copy and the original.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AddTrainHeartrateReq extends JceStruct
        implements Cloneable {
    public AddTrainHeartrateReq() {
        this.client_train_id = "";

        this.collect = null;
    }

    /**
     * Defaults are set first and then overwritten, so a null argument is stored as null rather
     * than falling back to the empty string.
     */
    public AddTrainHeartrateReq(String client_train_id, TrainHeartrateCollect collect) {
        this.client_train_id = "";

        this.collect = null;

        this.client_train_id = client_train_id;
        this.collect = collect;
    }

    public boolean equals(Object myClass) {
        if (myClass == null) {
            return false;
        }
        AddTrainHeartrateReq adt = (AddTrainHeartrateReq) myClass;
        return (JceUtil.equals(this.client_train_id, adt.client_train_id)) && (JceUtil.equals(this.collect, adt.collect));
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
        // Null fields are skipped rather than written, so the receiver sees that tag as absent.
        if (this.client_train_id != null) {
            _os.write(this.client_train_id, 1);
        }
        if (this.collect != null)
            _os.write(this.collect, 2);
    }

    /**
     * Shared by every instance and created on the first readFrom call. It serves only as a
     * template telling the stream which struct type to decode at tag 2.
     */
    static TrainHeartrateCollect cache_collect;

    public void readFrom(JceInputStream _is) {
        this.client_train_id = _is.readString(1, false);

        if (cache_collect == null) {
            cache_collect = new TrainHeartrateCollect();
        }
        // When tag 2 is missing, the result comes from the stream alone, because the current
        // collect value is not passed in as a fallback.
        this.collect = ((TrainHeartrateCollect) _is.read(cache_collect, 2, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.client_train_id, "client_train_id");
        _ds.display(this.collect, "collect");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.client_train_id, true);
        _ds.displaySimple(this.collect, false);
    }

    public String getClient_train_id() {
        return this.client_train_id;
    }

    public void setClient_train_id(String client_train_id) {
        this.client_train_id = client_train_id;
    }

    public String fullClassName() {
        return "TRom.AddTrainHeartrateReq";
    }

    public String className() {
        return "TRom.AddTrainHeartrateReq";
    }

    public TrainHeartrateCollect getCollect() {
        return this.collect;
    }

    public void setCollect(TrainHeartrateCollect collect) {
        this.collect = collect;
    }

    public String client_train_id;
    public TrainHeartrateCollect collect;

    /**
     * Object.clone copies references, so the copy and the original point to the same
     * TrainHeartrateCollect instance.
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
