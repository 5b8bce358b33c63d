/*
 * Carries a single long, bondId, as a JCE struct under tag 0. writeTo and readFrom use the same
 * tag, equals compares only bondId, and display prints it under the label bondId.
 */
package norvaria;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BandBond extends JceStruct implements Cloneable{
	public BandBond() {

	}

	public BandBond(long bondId) {
		this.bondId = bondId;
	}

	public String className() {
		return "norvaria.BandBond";
	}

	public String fullClassName() {
		return "norvaria.BandBond";
	}

	public long getBondId() {
		return bondId;
	}

	public void setBondId(long bondId) {
		this.bondId = bondId;
	}
	public long bondId = 0L;

	public boolean equals(Object o) {
		if(null == o)
		{
			return false;
		}

		BandBond t = (BandBond) o;
		return (JceUtil.equals(this.bondId, t.bondId));
	}

	public int hashCode() {
	    try
	      {
	      throw new Exception("Need define key first!");
	      }
	    catch (Exception ex)
	      {
	      ex.printStackTrace();
	      }
	    return 0;
	}

	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// Tag 0 must stay the same as in readFrom, or a written value will not be found on decode.
		_os.write(this.bondId, 0);
	}

	public void readFrom(JceInputStream _is) {
		// This is an optional read with the current value as default, so if tag 0 is absent,
		// bondId stays as it was (0 on a new instance).
		this.bondId = _is.read(this.bondId, 0, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.bondId, "bondId");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.bondId, false);
	}

}
