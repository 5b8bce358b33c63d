/*
 * Returns a result code plus warning and blacklist flags as a three-field JCE struct. writeTo
 * emits ret, is_warning and is_black at tags 0, 1 and 2, readFrom reads those tags back in the
 * same order, and display and displaySimple print them in that order. The constructor takes ret,
 * is_warning, is_black, matching the tags rather than the field declarations.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckUserBlackListRsp extends JceStruct implements Cloneable {
    public int is_black = 0;
    public int is_warning = 0;
    public int ret = 0;

    public String className() {
        return "TRom.pacehirun.CheckUserBlackListRsp";
    }

    public String fullClassName() {
        return "TRom.pacehirun.CheckUserBlackListRsp";
    }

    public CheckUserBlackListRsp() {
    }

    public CheckUserBlackListRsp(int ret, int is_warning, int is_black) {
        this.ret = ret;
        this.is_warning = is_warning;
        this.is_black = is_black;
    }

    public int getRet() {
        return this.ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public int getIs_warning() {
        return this.is_warning;
    }

    public void setIs_warning(int is_warning) {
        this.is_warning = is_warning;
    }

    public int getIs_black() {
        return this.is_black;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    /**
     * All three ints must match; the chain of && returns false at the first one that differs.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        CheckUserBlackListRsp checkUserBlackListRsp = (CheckUserBlackListRsp) o;
        return JceUtil.equals(this.ret, checkUserBlackListRsp.ret) && JceUtil.equals(this.is_warning, checkUserBlackListRsp.is_warning) && JceUtil.equals(this.is_black, checkUserBlackListRsp.is_black);
    }

    public int hashCode() {
        Exception exception=null;
        exception =  new Exception("Need define key first!");
        exception.printStackTrace();
        return 0;
    }

    public Object clone() {
        Object object = null;
        try {
            object = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return object;
    }

    /**
     * Tags 0 to 2 must stay in step with readFrom; swapping two numbers on one side would swap the
     * flags on decode.
     */
    public void writeTo(JceOutputStream jceOutputStream){
        jceOutputStream.write(this.ret, 0);
        jceOutputStream.write(this.is_warning, 1);
        jceOutputStream.write(this.is_black, 2);
    }

    /**
     * Each field passes itself as the default, so any absent tag keeps that field's value. A
     * stream with only tag 0 sets ret and leaves both flags at 0 on a fresh instance.
     */
    public void readFrom(JceInputStream jceInputStream){
        this.ret = jceInputStream.read(this.ret, 0, false);
        this.is_warning = jceInputStream.read(this.is_warning, 1, false);
        this.is_black = jceInputStream.read(this.is_black, 2, false);
    }

    public void display(StringBuilder stringBuilder, int i){
        JceDisplayer jceDisplayer=null;
        jceDisplayer = new  JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.ret, "ret");
        jceDisplayer.display(this.is_warning, "is_warning");
        jceDisplayer.display(this.is_black, "is_black");
    }

    /**
     * The first two fields pass true and is_black passes false, so separators sit only between the
     * three values.
     */
    public void displaySimple(StringBuilder stringBuilder, int i){
        JceDisplayer jceDisplayer=null;
        jceDisplayer = new  JceDisplayer(stringBuilder, i);
        jceDisplayer.displaySimple(this.ret, true);
        jceDisplayer.displaySimple(this.is_warning, true);
        jceDisplayer.displaySimple(this.is_black, false);
    }
}
