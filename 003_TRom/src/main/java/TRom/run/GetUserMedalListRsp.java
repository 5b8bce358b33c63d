/*
 * Carries the reply to a medal-list request. It holds a return code at tag 0, a list of
 * UserMedalItem at tag 1, a last timestamp at tag 2 and a remaining-exchange count at tag 3.
 * writeTo emits the list only when it is non-null and always emits the three numbers. readFrom
 * decodes them in tag order, using a static one-element list as the template for the list's
 * element type. equals and the display methods cover all four fields in tag order.
 */
package TRom.run;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetUserMedalListRsp extends JceStruct implements Cloneable {

    public GetUserMedalListRsp() {
    }

    /**
     * The list is stored by reference, so later changes made through the caller's ArrayList show
     * up in this response.
     */
    public GetUserMedalListRsp(int iRetCode, ArrayList<UserMedalItem> vMedals, long lLastTimeStamp, int iChangeRemains) {
        this.iRetCode = iRetCode;
        this.vMedals = vMedals;
        this.lLastTimeStamp = lLastTimeStamp;
        this.iChangeRemains = iChangeRemains;
    }

    public String className() {
        return "TRom.run.GetUserMedalListRsp";
    }

    public String fullClassName() {
        return "TRom.run.GetUserMedalListRsp";
    }

    /**
     * 返回码
     */
    public int iRetCode = 0;

    public int getIRetCode() {
        return iRetCode;
    }

    public void setIRetCode(int iRetCode) {
        this.iRetCode = iRetCode;
    }

    /**
     * 用户获得勋章列表
     */
    public ArrayList<UserMedalItem> vMedals = null;

    public ArrayList<UserMedalItem> getVMedals() {
        return vMedals;
    }

    public void setVMedals(ArrayList<UserMedalItem> vMedals) {
        this.vMedals = vMedals;
    }

    /**
     * 本次列表最后一个的时间戳
     */
    public long lLastTimeStamp = 0L;

    public long getLLastTimeStamp() {
        return lLastTimeStamp;
    }

    public void setLLastTimeStamp(long lLastTimeStamp) {
        this.lLastTimeStamp = lLastTimeStamp;
    }

    /**
     * 剩余可兑换数量
     */
    public int iChangeRemains = 0;

    public int getIChangeRemains() {
        return iChangeRemains;
    }

    public void setIChangeRemains(int iChangeRemains) {
        this.iChangeRemains = iChangeRemains;
    }

    /**
     * Compares all four fields with JceUtil.equals, including the medal list; null in gives false.
     */
    public boolean equals(Object o) {
        if (o == null) return false;
        GetUserMedalListRsp t = (GetUserMedalListRsp) o;
        return (JceUtil.equals(this.iRetCode, t.iRetCode))
                && (JceUtil.equals(this.vMedals, t.vMedals))
                && (JceUtil.equals(this.lLastTimeStamp, t.lLastTimeStamp))
                && (JceUtil.equals(this.iChangeRemains, t.iChangeRemains));
    }

    /**
     * Every instance hashes to 0, and each call prints a stack trace first.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns null only when super.clone throws CloneNotSupportedException and assertions are off.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }

    /**
     * Shared by all instances and built on the first readFrom call.
     */
    static ArrayList<UserMedalItem> cache_vMedals;

    public void writeTo(JceOutputStream _os) {
        _os.write(iRetCode, 0);
        // A null list is skipped entirely, while an empty but non-null list is still written under
        // tag 1.
        if (null != vMedals) {
            _os.write(vMedals, 1);
        }
        _os.write(lLastTimeStamp, 2);
        _os.write(iChangeRemains, 3);
    }

    public void readFrom(JceInputStream _is) {
        this.iRetCode = _is.read(iRetCode, 0, false);

        // Generic type arguments are erased at runtime, so the list type alone cannot tell the
        // stream what to build for each element; the single UserMedalItem added here is the sample
        // element it is given. The list is built once and reused on every later read.
        if (null == cache_vMedals) {
            cache_vMedals = new ArrayList<UserMedalItem>();
            UserMedalItem tMedal = new UserMedalItem();
            cache_vMedals.add(tMedal);
        }
        // The cast is unchecked: the static ArrayList is passed as the template, and the returned
        // object is treated as a list of UserMedalItem.
        this.vMedals = (ArrayList<UserMedalItem>) _is.read(cache_vMedals, 1, false);

        // The fallback values mean that a missing tag 2 or tag 3 leaves lLastTimeStamp or
        // iChangeRemains unchanged, 0 on a fresh object.
        this.lLastTimeStamp = _is.read(lLastTimeStamp, 2, false);

        this.iChangeRemains = _is.read(iChangeRemains, 3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iRetCode, "iRetCode");
        _ds.display(vMedals, "vMedals");
        _ds.display(lLastTimeStamp, "lLastTimeStamp");
        _ds.display(iChangeRemains, "iChangeRemains");
    }

    /**
     * Each field except iChangeRemains, the last one, is passed true as the second argument.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(iRetCode, true);
        _ds.displaySimple(vMedals, true);
        _ds.displaySimple(lLastTimeStamp, true);
        _ds.displaySimple(iChangeRemains, false);
    }
}
