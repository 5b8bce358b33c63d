/*
 * Wraps a list of rom_id values as the request for several users' information, serialized as a
 * single JCE list at tag 0. When the list is null, nothing is written. Reading restores the list
 * from tag 0, using a static one-element prototype list that fixes the element type as Long.
 */
package TRom.paceprofile;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 获取多用户信息
 */
public final class GetUserInfosReq extends JceStruct implements Cloneable {
	public ArrayList<Long> rom_id_list = null;

	public String className() {
		return "TRom.GetUserInfosReq";
	}

	public String fullClassName() {
		return "TRom.GetUserInfosReq";
	}
	public GetUserInfosReq () { }
	public GetUserInfosReq (ArrayList<Long> rom_id_list) {
		this.rom_id_list = rom_id_list;
	}

	public ArrayList<Long> getRom_id_list() {
		return this.rom_id_list;
	}

	public void setRom_id_list(ArrayList<Long> rom_id_list) {
		this.rom_id_list = rom_id_list;
	}

	@Override
	public boolean equals(Object obj) {
		GetUserInfosReq other = (GetUserInfosReq) obj;
		if (obj != null) {
		return JceUtil.equals(this.rom_id_list, other.rom_id_list);
		} else {
			return false;
		}
	}
	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; // impossible
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// A null list is left out, so a reader finds no tag 0; an empty but non-null list is still
		// written.
		if (null != this.rom_id_list) {
			_os.write(this.rom_id_list, 0);
		}
	}
	/**
	 * Shared by all instances and filled lazily on the first readFrom; its single 0L element is
	 * the type sample used when decoding list entries.
	 */
	static ArrayList<Long> cache_rom_id_list;

	@Override
	public void readFrom(JceInputStream _is) {
		if (null == cache_rom_id_list) {
			cache_rom_id_list = new ArrayList<Long>();
			cache_rom_id_list.add(0L);
		}
		this.rom_id_list = (ArrayList<Long>) _is.read(cache_rom_id_list, 0, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.rom_id_list, "rom_id_list");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.rom_id_list, false);
	}
}
