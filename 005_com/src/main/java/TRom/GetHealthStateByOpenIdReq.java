/*
 * Requests records for one open id and one business id over a day range, together with a batch
 * size, as a JCE struct on tags 0 to 4. The two strings are written only when non-null, and the
 * three longs are always written. readFrom reads each tag as optional and keeps the long values
 * already set when a tag is missing. The batch size defaults to 30 here, against 100 in the
 * heart-rate request, so callers that rely on the defaults get different batch sizes from the two
 * request types.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetHealthStateByOpenIdReq extends JceStruct
        implements Cloneable {
    public GetHealthStateByOpenIdReq() {
        this.sOpenID = "";

        this.sBusID = "";

        this.lStartDay = 0L;

        this.lEndDay = 0L;

        // 30 is the batch size when the caller sets none. For example, a message carrying only
        // tags 0 to 3 decodes into a fresh instance with iBatchSize 30.
        this.iBatchSize = 30L;
    }

    public GetHealthStateByOpenIdReq(String sOpenID, String sBusID, long lStartDay, long lEndDay, long iBatchSize) {
        this.sOpenID = "";

        this.sBusID = "";

        this.lStartDay = 0L;

        this.lEndDay = 0L;

        this.iBatchSize = 30L;

        // The arguments replace every default, including null strings and a batch size of 0.
        this.sOpenID = sOpenID;
        this.sBusID = sBusID;
        this.lStartDay = lStartDay;
        this.lEndDay = lEndDay;
        this.iBatchSize = iBatchSize;
    }

    public boolean equals(Object myClass) {
        if (myClass == null) {
            return false;
        }
        GetHealthStateByOpenIdReq adt = (GetHealthStateByOpenIdReq) myClass;
        return (JceUtil.equals(this.sOpenID, adt.sOpenID)) && (JceUtil.equals(this.sBusID, adt.sBusID)) && (JceUtil.equals(this.lStartDay, adt.lStartDay)) && (JceUtil.equals(this.lEndDay, adt.lEndDay)) && (JceUtil.equals(this.iBatchSize, adt.iBatchSize));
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
        // Null strings are skipped, so the receiver sees tags 0 and 1 as absent.
        if (this.sOpenID != null) {
            _os.write(this.sOpenID, 0);
        }
        if (this.sBusID != null) {
            _os.write(this.sBusID, 1);
        }
        _os.write(this.lStartDay, 2);
        _os.write(this.lEndDay, 3);
        _os.write(this.iBatchSize, 4);
    }

    public void readFrom(JceInputStream _is) {
        // Unlike the longs, the strings get no current value as a fallback, so whatever the stream
        // returns for a missing tag replaces the empty-string default.
        this.sOpenID = _is.readString(0, false);

        this.sBusID = _is.readString(1, false);

        // The current value is passed as the fallback, so a missing tag leaves lStartDay
        // unchanged.
        this.lStartDay = _is.read(this.lStartDay, 2, false);

        this.lEndDay = _is.read(this.lEndDay, 3, false);

        this.iBatchSize = _is.read(this.iBatchSize, 4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sOpenID, "sOpenID");
        _ds.display(this.sBusID, "sBusID");
        _ds.display(this.lStartDay, "lStartDay");
        _ds.display(this.lEndDay, "lEndDay");
        _ds.display(this.iBatchSize, "iBatchSize");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Only the last field passes false, ending the row without a trailing separator.
        _ds.displaySimple(this.sOpenID, true);
        _ds.displaySimple(this.sBusID, true);
        _ds.displaySimple(this.lStartDay, true);
        _ds.displaySimple(this.lEndDay, true);
        _ds.displaySimple(this.iBatchSize, false);
    }

    public String getSOpenID() {
        return this.sOpenID;
    }

    public void setSOpenID(String sOpenID) {
        this.sOpenID = sOpenID;
    }

    public String fullClassName() {
        return "TRom.GetHealthStateByOpenIdReq";
    }

    public String className() {
        return "TRom.GetHealthStateByOpenIdReq";
    }

    public String getSBusID() {
        return this.sBusID;
    }

    public void setSBusID(String sBusID) {
        this.sBusID = sBusID;
    }

    public long getLStartDay() {
        return this.lStartDay;
    }

    public void setLStartDay(long lStartDay) {
        this.lStartDay = lStartDay;
    }

    public long getLEndDay() {
        return this.lEndDay;
    }

    public void setLEndDay(long lEndDay) {
        this.lEndDay = lEndDay;
    }

    public long getIBatchSize() {
        return this.iBatchSize;
    }

    public void setIBatchSize(long iBatchSize) {
        this.iBatchSize = iBatchSize;
    }

    public String sOpenID;
    public String sBusID;
    public long lStartDay;
    public long lEndDay;
    public long iBatchSize;

    /**
     * Object.clone copies fields one by one, so the copy and the original share the same String
     * references.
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
