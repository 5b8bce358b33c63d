/*
 * Carries a request that pairs a base-info block and an account-info block with a list of user
 * medal items and an integer device_type, and converts it to and from the JCE tagged binary
 * format. writeTo emits tags 0 to 3 in field order and skips null object fields, while device_type
 * is always written. readFrom reads the same tags as optional fields, with lazily created static
 * prototypes supplying the struct and list element types. display and displaySimple render the
 * fields in the same order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CommitUserMedalReq extends JceStruct implements Cloneable {
   /**
    * Type templates shared across all instances and created on first use in readFrom.
    */
   static RomAccountInfo cache_stAccoutInfo;
   static RomBaseInfo cache_stRomBaseInfo;
   static ArrayList<UserMedalItem> cache_vMedals;
   public RomBaseInfo stRomBaseInfo;
   public RomAccountInfo stAccoutInfo;
   public ArrayList<UserMedalItem> vMedals;
   public int device_type;

   public String className() {
      return "TRom.CommitUserMedalReq";
   }

   public String fullClassName() {
      return "TRom.CommitUserMedalReq";
   }

   public CommitUserMedalReq() {
      this.stRomBaseInfo = null;
      this.stAccoutInfo = null;
      this.vMedals = null;
      this.device_type = 0;
   }

   /**
    * Fields get defaults and are then overwritten by the arguments; null arguments remain null.
    */
   public CommitUserMedalReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stAccoutInfo, ArrayList<UserMedalItem> vMedals, int device_type) {
      this.stRomBaseInfo = null;
      this.stAccoutInfo = null;
      this.vMedals = null;
      this.device_type = 0;
      this.stRomBaseInfo = stRomBaseInfo;
      this.stAccoutInfo = stAccoutInfo;
      this.vMedals = vMedals;
      this.device_type = device_type;
   }

   public RomBaseInfo getStRomBaseInfo() {
      return this.stRomBaseInfo;
   }

   public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo) {
      this.stRomBaseInfo = stRomBaseInfo;
   }

   public RomAccountInfo getStAccoutInfo() {
      return this.stAccoutInfo;
   }

   public void setStAccoutInfo(RomAccountInfo stAccoutInfo) {
      this.stAccoutInfo = stAccoutInfo;
   }

   public ArrayList<UserMedalItem> getVMedals() {
      return this.vMedals;
   }

   public void setVMedals(ArrayList<UserMedalItem> vMedals) {
      this.vMedals = vMedals;
   }

   public int getDevice_type() {
      return this.device_type;
   }

   public void setDevice_type(int device_type) {
      this.device_type = device_type;
   }

   /**
    * Compares the two structs, the medal list and device_type through JceUtil.equals; a null
    * argument gives false.
    */
   public boolean equals(Object o) {
      if (o == null) {
         return false;
      } else {
         CommitUserMedalReq t = (CommitUserMedalReq)o;
         return JceUtil.equals(this.stRomBaseInfo, t.stRomBaseInfo) && JceUtil.equals(this.stAccoutInfo, t.stAccoutInfo) && JceUtil.equals(this.vMedals, t.vMedals) && JceUtil.equals(this.device_type, t.device_type);
      }
   }

   /**
    * Each call prints a stack trace and returns 0.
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
    * Tags 0 to 3 must match readFrom; a null struct or list omits its tag, while device_type is
    * written even when 0.
    */
   public void writeTo(JceOutputStream _os) {
      if (this.stRomBaseInfo != null) {
         _os.write(this.stRomBaseInfo, 0);
      }

      if (this.stAccoutInfo != null) {
         _os.write(this.stAccoutInfo, 1);
      }

      if (this.vMedals != null) {
         _os.write(this.vMedals, 2);
      }

      _os.write(this.device_type, 3);
   }

   public void readFrom(JceInputStream _is) {
      if (cache_stRomBaseInfo == null) {
         cache_stRomBaseInfo = new RomBaseInfo();
      }

      this.stRomBaseInfo = (RomBaseInfo)_is.read(cache_stRomBaseInfo, 0, false);
      if (cache_stAccoutInfo == null) {
         cache_stAccoutInfo = new RomAccountInfo();
      }

      this.stAccoutInfo = (RomAccountInfo)_is.read(cache_stAccoutInfo, 1, false);
      // A one-element list holding a UserMedalItem gives the decoder the element type for tag 2.
      if (cache_vMedals == null) {
         cache_vMedals = new ArrayList<>();
         cache_vMedals.add(new UserMedalItem());
      }

      this.vMedals = (ArrayList)_is.read(cache_vMedals, 2, false);
      // The current device_type is the fallback, so a missing tag 3 keeps the existing value.
      this.device_type = _is.read(this.device_type, 3, false);
   }

   public void display(StringBuilder _os, int _level) {
      JceDisplayer _ds = new JceDisplayer(_os, _level);
      _ds.display(this.stRomBaseInfo, "stRomBaseInfo");
      _ds.display(this.stAccoutInfo, "stAccoutInfo");
      _ds.display(this.vMedals, "vMedals");
      _ds.display(this.device_type, "device_type");
   }

   /**
    * true after each of the first three fields and false on device_type, so no separator trails
    * the last value.
    */
   public void displaySimple(StringBuilder _os, int _level) {
      JceDisplayer _ds = new JceDisplayer(_os, _level);
      _ds.displaySimple(this.stRomBaseInfo, true);
      _ds.displaySimple(this.stAccoutInfo, true);
      _ds.displaySimple(this.vMedals, true);
      _ds.displaySimple(this.device_type, false);
   }
}
