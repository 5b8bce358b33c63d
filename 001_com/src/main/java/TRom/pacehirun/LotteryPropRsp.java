/*
 * Carries an int ret under tag 0 and a list of ActProp structs, prop_list, under tag 1 through the
 * Jce format. prop_list starts null and is omitted from the output while it is null. Decoding the
 * list depends on a static prototype holding one default ActProp, built on the first readFrom
 * call.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class LotteryPropRsp extends JceStruct implements Cloneable {
    /**
     * Class-wide template for the tag 1 read, shared by all instances and filled once with a
     * single ActProp.
     */
    static ArrayList<ActProp> cachePropList;
    public ArrayList<ActProp> prop_list;
    public int ret;

    public String className() {
        return "pacehirun.LotteryPropRsp";
    }

    public String fullClassName() {
        return "pacehirun.LotteryPropRsp";
    }

    /**
     * prop_list is null rather than empty, so a default response writes only tag 0.
     */
    public LotteryPropRsp() {
        this.ret = 0;
        this.prop_list = null;
    }

    /**
     * The argument list is stored by reference; later changes to it by the caller are seen here.
     */
    public LotteryPropRsp(int ret, ArrayList<ActProp> prop_list) {
        this.ret = 0;
        this.prop_list = null;
        this.ret = ret;
        this.prop_list = prop_list;
    }

    public int getRet() {
        return this.ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public ArrayList<ActProp> getProp_list() {
        return this.prop_list;
    }

    public void setProp_list(ArrayList<ActProp> prop_list) {
        this.prop_list = prop_list;
    }

    /**
     * Equal when ret matches and JceUtil.equals finds both lists equal.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        LotteryPropRsp lotteryPropRsp = (LotteryPropRsp) obj;
        return JceUtil.equals(this.ret, lotteryPropRsp.ret) && JceUtil.equals(this.prop_list, lotteryPropRsp.prop_list);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    /**
     * ret goes out on every call; prop_list is added as tag 1 only when non-null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.ret, 0);
        if (this.prop_list != null) {
            jceOutputStream.write(this.prop_list, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.ret = jceInputStream.read(this.ret, 0, false);
        if (cachePropList == null) {
            // prototype element tells the decoder the list's element type
            cachePropList = new ArrayList<>();
            cachePropList.add(new ActProp());
        }
        // The decoded list replaces prop_list. The raw cast skips the generic check, so the
        // element type depends on the ActProp prototype above.
        this.prop_list = (ArrayList) jceInputStream.read(cachePropList, 1, false);
    }

    public void display(StringBuilder sb, int l) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, l);
        jceDisplayer.display(this.ret, "ret");
        jceDisplayer.display(this.prop_list, "prop_list");
    }

    /**
     * ret is rendered with true and prop_list, the last field, with false.
     */
    public void displaySimple(StringBuilder sb, int l) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, l);
        jceDisplayer.displaySimple(this.ret, true);
        jceDisplayer.displaySimple(this.prop_list, false);
    }
}
