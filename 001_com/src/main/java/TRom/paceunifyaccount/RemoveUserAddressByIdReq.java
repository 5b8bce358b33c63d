/*
 * Carries two int ids as a JCE struct for a request that removes an address by id. writeTo puts
 * iRomId at tag 0 and iAddressId at tag 1, and readFrom takes them back from the same tags. The
 * display methods render the same two fields as text, and equals compares them through JceUtil.
 */
package TRom.paceunifyaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RemoveUserAddressByIdReq extends JceStruct implements Cloneable
{

    public String className() {
        return "paceunifyaccount.RemoveUserAddressByIdReq";
    }
    public String fullClassName() {
        return "paceunifyaccount.RemoveUserAddressByIdReq";
    }
    /**
     * Both ids start at 0, which is also what readFrom keeps on a fresh object when a tag is
     * absent from the stream.
     */
    public RemoveUserAddressByIdReq()
    {
        this.iRomId = 0;
        this.iAddressId = 0;
    }
    public RemoveUserAddressByIdReq(int iRomId, int iAddressId)
    {
        this.iRomId = iRomId;
        this.iAddressId = iAddressId;
    }
    public int getIRomId()
    {
        return iRomId;
    }
    public void setIRomId(int iRomId)
    {
        this.iRomId = iRomId;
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
        RemoveUserAddressByIdReq t = (RemoveUserAddressByIdReq) o;
        return (
                (JceUtil.equals(this.iRomId, t.iRomId))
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
     * Tags 0 and 1 here must match those in readFrom. Ints are always written, so a zero id still
     * goes on the wire.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(iRomId, 0);
        _os.write(iAddressId, 1);
    }
    public void readFrom(JceInputStream _is)
    {
        // Each read passes the field's current value as the fallback, so with isRequire false a
        // missing tag leaves the field unchanged instead of failing.
        this.iRomId = _is.read(this.iRomId, 0, false);
        this.iAddressId = _is.read(this.iAddressId, 1, false);
    }
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRomId, "iRomId");
        _ds.display(this.iAddressId, "iAddressId");
    }
    /**
     * Fields go out in tag order without names. The last call passes false since no field follows
     * it.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.iRomId, true);
        _ds.displaySimple(this.iAddressId, false);
    }

    public int iRomId;
    public int iAddressId;
}
