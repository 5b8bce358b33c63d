/*
 * Bundles a list of strings and two string fields into a JCE struct under tags 0, 1 and 2. writeTo
 * emits each non-null field in tag order and readFrom reads the same tags back as optional, so
 * both methods must keep the same tag numbers. equals compares all three fields through
 * JceUtil.equals, and clone is shallow, so a clone shares the same vCertInput list.
 */
package HttpData;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SSLParcelParam extends JceStruct implements Cloneable {

 /**
  * Starts null, so a default instance writes no tag 0 until a list is set.
  */
 public ArrayList<String> vCertInput = null;

 public String bksFileInput = "";

 public String password = "";

	public SSLParcelParam() { }

    /**
     * Stores the list reference as given, without copying.
     */
    public SSLParcelParam(ArrayList<String> vCertInput, String bksFileInput, String password)
    {
        this.vCertInput = vCertInput;
        this.bksFileInput = bksFileInput;
        this.password = password;
    }

	public ArrayList<String> getVCertInput(){
		return vCertInput;
	}

	public void setVCertInput(ArrayList<String> tmp){
		this.vCertInput = tmp;
	}

	public String getBksFileInput(){
		return bksFileInput;
	}

	public void setBksFileInput(String tmp){
		this.bksFileInput = tmp;
	}

	public String getPassword(){
		return password;
	}

	public void setPassword(String tmp){
		this.password = tmp;
	}

    public boolean equals(Object o) {
        if (o == null)
            return false;

        SSLParcelParam omg = (SSLParcelParam) o;
        return (JceUtil.equals(this.vCertInput, omg.vCertInput) &&
				JceUtil.equals(this.bksFileInput, omg.bksFileInput) &&
				JceUtil.equals(this.password, omg.password));
    }
	
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}
	
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert (false);
		}
		return o;
	}
	
	public void writeTo(JceOutputStream _os) {
		if (null != this.vCertInput) 
		{
			_os.write(vCertInput, 0);
		}

		if (null != this.bksFileInput) 
		{
			_os.write(bksFileInput, 1);
		}

		if (null != this.password) 
		{
			_os.write(password, 2);
		}
	}

	/**
	 * Shared by every instance and built lazily on the first readFrom; it is passed to read as the
	 * sample list for tag 0, with one String element standing for the element type.
	 */
	static ArrayList<String> cache_vCertInput;

	public void readFrom(JceInputStream _is) {
		
		if(null == cache_vCertInput) {
			cache_vCertInput = new ArrayList<String>();
			cache_vCertInput.add("");
		}
		this.vCertInput = (ArrayList<String>) _is.read(cache_vCertInput, 0, false);

		this.bksFileInput = _is.readString(1, false);

		this.password = _is.readString(2, false);

	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.vCertInput, "vCertInput");
		_ds.display(this.bksFileInput, "bksFileInput");
		_ds.display(this.password, "password");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The true flags mark the first two values as followed by a separator; the last passes
		// false.
		_ds.displaySimple(this.vCertInput, true);
		_ds.displaySimple(this.bksFileInput, true);
		_ds.displaySimple(this.password, false);
	}

	public String className() {
		return "HttpData.SSLParcelParam";
	}

	public String fullClassName() {
		return "HttpData.SSLParcelParam";
	}


}
