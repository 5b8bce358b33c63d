/*
 * Describes one result entry, an integer return code plus two track id strings, and converts it to
 * and from JCE tags 0, 1 and 2. Strings start non-null, so a fresh item writes all three tags, and
 * writeTo only skips a string that has been set to null. readFrom decodes the strings with
 * readString, so this type needs no static prototype.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CommitRunTrackRspItem extends JceStruct implements Cloneable {
   public int iRetCode;
   public String sTrackId;
   public String sClientTrackId;

   public String className() {
      return "TRom.CommitRunTrackRspItem";
   }

   public String fullClassName() {
      return "TRom.CommitRunTrackRspItem";
   }

   /**
    * Non-null string defaults mean a default-constructed item still emits tags 1 and 2.
    */
   public CommitRunTrackRspItem() {
      this.iRetCode = 0;
      this.sTrackId = "";
      this.sClientTrackId = "";
   }

   /**
    * Defaults are set and then overwritten; passing null for either string makes writeTo drop that
    * tag.
    */
   public CommitRunTrackRspItem(int iRetCode, String sTrackId, String sClientTrackId) {
      this.iRetCode = 0;
      this.sTrackId = "";
      this.sClientTrackId = "";
      this.iRetCode = iRetCode;
      this.sTrackId = sTrackId;
      this.sClientTrackId = sClientTrackId;
   }

   public int getIRetCode() {
      return this.iRetCode;
   }

   public void setIRetCode(int iRetCode) {
      this.iRetCode = iRetCode;
   }

   public String getSTrackId() {
      return this.sTrackId;
   }

   public void setSTrackId(String sTrackId) {
      this.sTrackId = sTrackId;
   }

   public String getSClientTrackId() {
      return this.sClientTrackId;
   }

   public void setSClientTrackId(String sClientTrackId) {
      this.sClientTrackId = sClientTrackId;
   }

   public boolean equals(Object o) {
      if (o == null) {
         return false;
      } else {
         CommitRunTrackRspItem t = (CommitRunTrackRspItem)o;
         // All three fields must match through JceUtil.equals; a null argument yields false.
         return JceUtil.equals(this.iRetCode, t.iRetCode) && JceUtil.equals(this.sTrackId, t.sTrackId) && JceUtil.equals(this.sClientTrackId, t.sClientTrackId);
      }
   }

   /**
    * Prints a stack trace on each call and returns 0 for every instance.
    */
   public int hashCode() {
      try {
         throw new Exception("Need define key first!");
      } catch (Exception ex) {
         ex.printStackTrace();
         return 0;
      }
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
    * The int at tag 0 is always written; each string is written only when non-null.
    */
   public void writeTo(JceOutputStream _os) {
      _os.write(this.iRetCode, 0);
      if (this.sTrackId != null) {
         _os.write(this.sTrackId, 1);
      }

      if (this.sClientTrackId != null) {
         _os.write(this.sClientTrackId, 2);
      }

   }

   /**
    * The int read falls back to its current value, but readString takes no current value, so both
    * string fields are replaced by whatever it returns.
    */
   public void readFrom(JceInputStream _is) {
      this.iRetCode = _is.read(this.iRetCode, 0, false);
      this.sTrackId = _is.readString(1, false);
      this.sClientTrackId = _is.readString(2, false);
   }

   public void display(StringBuilder _os, int _level) {
      JceDisplayer _ds = new JceDisplayer(_os, _level);
      _ds.display(this.iRetCode, "iRetCode");
      _ds.display(this.sTrackId, "sTrackId");
      _ds.display(this.sClientTrackId, "sClientTrackId");
   }

   /**
    * Only the last field passes false, ending the line without a separator.
    */
   public void displaySimple(StringBuilder _os, int _level) {
      JceDisplayer _ds = new JceDisplayer(_os, _level);
      _ds.displaySimple(this.iRetCode, true);
      _ds.displaySimple(this.sTrackId, true);
      _ds.displaySimple(this.sClientTrackId, false);
   }
}
