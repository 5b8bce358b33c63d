/*
 * Bundles a list of SportsHistoryItem samples with a timestamp, an item count and a sampling
 * interval, and encodes them with JCE under tags 0 to 3. writeTo omits tag 2 when the list is
 * null, and readFrom decodes the list using a static one-element sample list that tells the stream
 * what element type to build. itemCount travels as its own field and is not derived from the list,
 * so whoever fills the object sets it separately. equals and the display methods take the fields
 * in tag order.
 */
package norvaria;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 运动历史记录
 */
public final class SportsHistory extends JceStruct implements Cloneable {

	// 时间戳
	public long timestamp = 0L;

	// 记录条数
	public int itemCount = 0;

	// 历史记录数据
	public ArrayList<SportsHistoryItem> vtHistoryItem = null;

	// 采样时间间隔
	public int intervel = 0;

	public String className() {
		return "norvaria.SportsHistory";
	}

	public String fullClassName() {
		return "norvaria.SportsHistory";
	}

	public SportsHistory() {
	}

	/**
	 * The list is stored by reference, so later changes the caller makes to it show up in this
	 * object.
	 */
	public SportsHistory(long timestamp, int itemCount, ArrayList<SportsHistoryItem> vtHistoryItem, int intervel) {
		this.timestamp = timestamp;
		this.itemCount = itemCount;
		this.vtHistoryItem = vtHistoryItem;
		this.intervel = intervel;
	}

	public long getTimestamp() {
		return this.timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int getItemCount() {
		return this.itemCount;
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	public ArrayList<SportsHistoryItem> getVtHistoryItem() {
		return this.vtHistoryItem;
	}

	public void setVtHistoryItem(ArrayList<SportsHistoryItem> vtHistoryItem) {
		this.vtHistoryItem = vtHistoryItem;
	}

	public int getIntervel() {
		return this.intervel;
	}

	public void setIntervel(int intervel) {
		this.intervel = intervel;
	}

	public boolean equals(Object myClass) {
		if (null == myClass) {
			return false;
		}
		// The list is compared through JceUtil together with the three scalar fields; the argument
		// is cast directly, so it must be a SportsHistory or null.
		SportsHistory typeClass = (SportsHistory) myClass;
		return JceUtil.equals(this.timestamp, typeClass.timestamp)
					&& JceUtil.equals(this.itemCount, typeClass.itemCount)
					&& JceUtil.equals(this.vtHistoryItem, typeClass.vtHistoryItem)
					&& JceUtil.equals(this.intervel, typeClass.intervel);
	}

	/**
	 * Returns 0 for every instance after printing a stack trace.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Object.clone is shallow, so the clone and the original share the same vtHistoryItem list.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.timestamp, 0);
		_os.write(this.itemCount, 1);
		// A null list is left out rather than written, so encoded data may lack tag 2.
		if (this.vtHistoryItem != null) {
			_os.write(this.vtHistoryItem, 2);
		}
		_os.write(this.intervel, 3);
	}

	// 读取列表时用作元素类型的样本
	static ArrayList<SportsHistoryItem> cache_vtHistoryItem;

	public void readFrom(JceInputStream _is) {
		this.timestamp = _is.read(this.timestamp, 0, false);
		this.itemCount = _is.read(this.itemCount, 1, false);
		// The sample list is built once on the first read and then shared by all instances; its
		// single default item gives the element type to decode.
		if (cache_vtHistoryItem == null) {
			cache_vtHistoryItem = new ArrayList<>();
			SportsHistoryItem _item = new SportsHistoryItem();
			cache_vtHistoryItem.add(_item);
		}
		this.vtHistoryItem = (ArrayList<SportsHistoryItem>) _is.read(cache_vtHistoryItem, 2, false);
		// Like the other scalars, intervel keeps its current value when tag 3 is absent.
		this.intervel = _is.read(this.intervel, 3, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.timestamp, "timestamp");
		_ds.display(this.itemCount, "itemCount");
		_ds.display(this.vtHistoryItem, "vtHistoryItem");
		_ds.display(this.intervel, "intervel");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.timestamp, true);
		_ds.displaySimple(this.itemCount, true);
		// The list is followed by a separator like the scalars before it; only intervel gets none.
		_ds.displaySimple(this.vtHistoryItem, true);
		_ds.displaySimple(this.intervel, false);
	}

}
