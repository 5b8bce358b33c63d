/*
 * Holds a result code and a list of SettingInfo entries as a JCE struct under tags 0 and 1, and
 * writeTo and readFrom must use the same tag numbers. Both tags are optional on read. The result
 * code is written on every call, while the list is written only when non-null.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class PushWhiteLisRsp extends JceStruct implements  Cloneable  {
    public int iRet;
    static ArrayList<SettingInfo> cache_vList;
    public ArrayList<SettingInfo> vList;

    public String className() {
        return "TRom.PushWhiteLisRsp";
    }

    public String fullClassName() {
        return "TRom.PushWhiteLisRsp";
    }

    public PushWhiteLisRsp() {
        this.iRet = 0;
        this.vList = null;
    }

    /**
     * Defaults are assigned and then replaced by the arguments. The list is stored by reference.
     */
    public PushWhiteLisRsp(int iRet, ArrayList<SettingInfo> vList) {
        this.iRet = 0;
        this.vList = null;
        this.iRet = iRet;
        this.vList = vList;
    }

    public int getIRet() {
        return this.iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public ArrayList<SettingInfo> getVList() {
        return this.vList;
    }

    public void setVList(ArrayList<SettingInfo> vList) {
        this.vList = vList;
    }

    public boolean equals(Object o) {
        if(o == null) {
            return false;
        } else {
            PushWhiteLisRsp rsp = (PushWhiteLisRsp)o;
            // Returns true when iRet and vList both match under JceUtil.equals.
            return JceUtil.equals(this.iRet, rsp.iRet) && JceUtil.equals(this.vList, rsp.vList);
        }
    }

    // No key fields are defined for this struct, so hashing is unsupported.
    public int hashCode() {
        // A stack trace is printed and 0 is returned on each call, giving all instances one hash
        // value.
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
            // If super.clone throws while assertions are off, null is returned.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }

        return o;
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.iRet, 0);
        if(this.vList != null) {
            stream.write(this.vList, 1);
        }

    }

    public void readFrom(JceInputStream stream) {
        // This is an optional read, and the current iRet is passed in as the default value.
        this.iRet = stream.read(this.iRet, 0, false);
        // The cached prototype tells the stream which element type to decode.
        if(cache_vList == null) {
            cache_vList = new ArrayList();
            SettingInfo info = new SettingInfo();
            cache_vList.add(info);
        }

        // The raw result from the stream is cast to ArrayList. Its elements follow the SettingInfo
        // prototype.
        this.vList = (ArrayList)stream.read(cache_vList, 1, false);
    }

    public void display(StringBuilder builder, int i) {
        JceDisplayer displayer = new JceDisplayer(builder, i);
        displayer.display(this.iRet, "iRet");
        displayer.display(this.vList, "vList");
    }

    public void displaySimple(StringBuilder builder, int i) {
        JceDisplayer displayer = new JceDisplayer(builder, i);
        displayer.displaySimple(this.iRet, true);
        displayer.displaySimple(this.vList, false);
    }
}
