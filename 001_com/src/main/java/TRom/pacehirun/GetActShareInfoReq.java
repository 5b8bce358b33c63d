/*
 * Carries a single activity id as a JCE struct: writeTo puts it on the wire under tag 0, readFrom
 * takes it back from the same tag, and display and displaySimple render it as text.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetActShareInfoReq extends JceStruct implements Cloneable
{
	/**
	 * Identifies the activity; as the only field it is the sole thing equals compares.
	 */
	public long	act_id;

	
    public String className() {
        return "pacehirun.GetActShareInfoReq";
    }

    
    public String fullClassName() {
        return "pacehirun.GetActShareInfoReq";
    }

    
    public GetActShareInfoReq() {
        this.act_id = 0L;
    }

    
    public GetActShareInfoReq(long act_id) {
        this.act_id = act_id;
    }

    
    public long getAct_id() {
        return act_id;
    }
    
    public void setAct_id(long act_id) {
        this.act_id = act_id;
    }


    
    public boolean equals(Object o) {
        if (o == null)
            return false;

        GetActShareInfoReq t = (GetActShareInfoReq) o;
        return (JceUtil.equals(this.act_id, t.act_id));
    }

    
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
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
     * Tag 0 here must match the tag in readFrom, or a round trip through the stream loses the id.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.act_id, 0);
    }

    
    /**
     * Read as optional (false), passing the current id as the default so input without tag 0
     * leaves the field as it was, e.g. 0 after the no-argument constructor.
     */
    public void readFrom(JceInputStream _is) {
        this.act_id = _is.read(this.act_id, 0, false);
    }

    
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.act_id, "act_id");
    }

    
    /**
     * Writes the value without its name; false is passed as this is the sole field, matching the
     * last-field call in the sibling structs.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.act_id, false);
    }

	
}
