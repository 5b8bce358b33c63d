/*
 * Wraps a TRom.RomAccountReq login block and an int address id as a JCE struct for a
 * remove-address request. writeTo emits the login block at tag 0 only when it is set, and always
 * emits the id at tag 1. readFrom decodes the same tags, using a class-wide cached RomAccountReq
 * to tell the stream what struct sits at tag 0. clone is the shallow Object.clone, so a copy
 * shares the same stLoginInfo object with its source.
 */
package TRom.paceunifyaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RemoveUserAddressReq extends JceStruct implements Cloneable
{

    public String className() {
        return "paceunifyaccount.RemoveUserAddressReq";
    }
    public String fullClassName() {
        return "paceunifyaccount.RemoveUserAddressReq";
    }
    public RemoveUserAddressReq()
    {
        // stLoginInfo starts null, so a default-built request writes no tag 0 at all.
        this.stLoginInfo = null;
        this.iAddressId = 0;
    }
    public RemoveUserAddressReq(TRom.RomAccountReq stLoginInfo, int iAddressId)
    {
        this.stLoginInfo = stLoginInfo;
        this.iAddressId = iAddressId;
    }
    public TRom.RomAccountReq getStLoginInfo()
    {
        return stLoginInfo;
    }
    public void setStLoginInfo(TRom.RomAccountReq stLoginInfo)
    {
        this.stLoginInfo = stLoginInfo;
    }
    public int getIAddressId()
    {
        return iAddressId;
    }
    public void setIAddressId(int iAddressId)
    {
        this.iAddressId = iAddressId;
    }
    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        RemoveUserAddressReq t = (RemoveUserAddressReq) o;
        return (
                (JceUtil.equals(this.stLoginInfo, t.stLoginInfo))
                        && (JceUtil.equals(this.iAddressId, t.iAddressId))
        );
    }
    public int hashCode()
    {
        try{
            throw new Exception("Need define key first!");
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }
    public Object clone()
    {
        Object o = null;
        try{
            o = super.clone();
        }catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return o;
    }
    /**
     * Tag numbers must stay in step with readFrom. Leaving stLoginInfo null drops tag 0 from the
     * output, while the int at tag 1 is written even when it is 0.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (null != this.stLoginInfo) {
            _os.write(this.stLoginInfo, 0);
        }
        _os.write(iAddressId, 1);
    }
    /**
     * Created lazily on the first readFrom and then shared by every instance and thread of this
     * class. It is passed to the stream to name the struct type expected at tag 0.
     */
    static TRom.RomAccountReq cache_stLoginInfo;
    public void readFrom(JceInputStream _is)
    {
        if (cache_stLoginInfo == null) {
            cache_stLoginInfo = new TRom.RomAccountReq();
        }
        // The cast is needed because read returns a general JceStruct. With isRequire false, an
        // absent tag 0 does not throw.
        this.stLoginInfo = (TRom.RomAccountReq) _is.read(cache_stLoginInfo, 0, false);
        this.iAddressId = _is.read(this.iAddressId, 1, false);
    }
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stLoginInfo, "stLoginInfo");
        _ds.display(this.iAddressId, "iAddressId");
    }
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.stLoginInfo, true);
        _ds.displaySimple(this.iAddressId, false);
    }

    public TRom.RomAccountReq stLoginInfo;
    public int iAddressId;
}
