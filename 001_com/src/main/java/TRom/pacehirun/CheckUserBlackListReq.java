/*
 * Sends one 64-bit uin as a JCE struct, written by writeTo at tag 0 and read back by readFrom from
 * that tag. display and displaySimple print it with or without its name.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckUserBlackListReq extends JceStruct implements Cloneable {
    public long uin = 0;

    public String className() {
        return "TRom.pacehirun.CheckUserBlackListReq";
    }

    public String fullClassName() {
        return "TRom.pacehirun.CheckUserBlackListReq";
    }

    public CheckUserBlackListReq() {
    }

    public CheckUserBlackListReq(long uin) {
        this.uin = uin;
    }

    public long getUin() {
        return this.uin;
    }

    public void setUin(long uin) {
        this.uin = uin;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        return JceUtil.equals(this.uin, ((CheckUserBlackListReq) o).uin);
    }

    public int hashCode() {
        Exception exception=null;
        exception = new Exception("Need define key first!");
        exception.printStackTrace();
        return 0;
    }

    /**
     * The catch cannot be reached while the class implements Cloneable, and the assert would fire
     * only with assertions enabled.
     */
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
     * Tag 0 is the only key a peer sees; moving uin to another tag would break decoding on the
     * other side.
     */
    public void writeTo(JceOutputStream jceOutputStream){
        jceOutputStream.write(this.uin, 0);
    }
    /**
     * uin itself is the default, so a stream lacking tag 0 leaves it unchanged.
     */
    public void readFrom(JceInputStream jceInputStream){
        this.uin = jceInputStream.read(this.uin, 0, false);
    }
    public void display(StringBuilder stringBuilder, int i){
        (new JceDisplayer(stringBuilder, i)).display(this.uin, "uin");
    }
    public void displaySimple(StringBuilder stringBuilder, int i){
        (new JceDisplayer(stringBuilder, i)).displaySimple(this.uin, false);
    }
}
