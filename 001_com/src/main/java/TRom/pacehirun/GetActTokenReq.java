/*
 * Wraps one activity id in a JCE struct: writeTo encodes it under tag 0, readFrom decodes the same
 * tag, and the display methods print it with or without its label.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetActTokenReq extends JceStruct implements Cloneable
{
	/**
	 * Starts at 0 from the no-argument constructor and is the only field equals compares.
	 */
	public long	act_id;

	
    public String className() {
        return "pacehirun.GetActTokenReq";
    }

    
    public String fullClassName() {
        return "pacehirun.GetActTokenReq";
    }

    
    public GetActTokenReq() {
        this.act_id = 0L;
    }

    
    public GetActTokenReq(long act_id) {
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

        GetActTokenReq t = (GetActTokenReq) o;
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
     * Written even when 0, since there is no condition, so tag 0 is present in each encoding.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.act_id, 0);
    }

    
    /**
     * Optional read that passes the current id as the fallback, so input without tag 0 keeps
     * whatever the field held.
     */
    public void readFrom(JceInputStream _is) {
        this.act_id = _is.read(this.act_id, 0, false);
    }

    
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.act_id, "act_id");
    }

    
    /**
     * false is passed because act_id is the only, and so the last, field.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.act_id, false);
    }

	
}
