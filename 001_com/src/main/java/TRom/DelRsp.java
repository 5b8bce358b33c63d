/*
 * Carries a map from string keys to integer results as a JCE struct, written and read under tag 1.
 * writeTo emits the map only when it is non-null. readFrom rebuilds it from the stream using a
 * shared static sample map that is created on the first read. display and displaySimple render the
 * same single field.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class DelRsp extends JceStruct
        implements Cloneable {

    /**
     * Shared by every instance; it stays null until the first readFrom call fills it, and is then
     * passed to stream.read as the sample value for tag 1.
     */
    static Map<String, Integer> cache_mDelResult;
    public Map<String, Integer> mDelResult = null;

    public DelRsp() {
    }

    public DelRsp(Map<String, Integer> mDelResult) {
        this.mDelResult = mDelResult;
    }

    public String className() {
        return "TRom.DelRsp";
    }

    public String fullClassName() {
        return "TRom.DelRsp";
    }

    public Map<String, Integer> getMDelResult() {
        return this.mDelResult;
    }

    public void setMDelResult(Map<String, Integer> mDelResult) {
        this.mDelResult = mDelResult;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;
        DelRsp other = (DelRsp) o;
        return JceUtil.equals(this.mDelResult, other.mDelResult);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object copy = null;
        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return copy;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // A null map writes nothing, so tag 1 is simply absent from the output; readFrom reads tag
        // 1 as optional (false) to match.
        if (this.mDelResult != null)
            stream.write(this.mDelResult, 1);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // The sample is built only once, and later reads on any instance reuse the same static
        // map; the tag passed to stream.read must stay the same as the one in writeTo.
        if (cache_mDelResult == null) {
            cache_mDelResult = new HashMap();
            Integer value = 0;
            cache_mDelResult.put("", value);
        }
        this.mDelResult = ((Map) stream.read(cache_mDelResult, 1, false));
    }

    @Override
    public void display(StringBuilder builder, int level) {
        new JceDisplayer(builder, level).display(this.mDelResult, "mDelResult");
    }

    @Override
    public void displaySimple(StringBuilder builder, int level) {
        new JceDisplayer(builder, level).displaySimple(this.mDelResult, false);
    }
}
