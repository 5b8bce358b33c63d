/*
 * Carries a request that pairs a base-info block and an account-info block with a list of
 * run-track records and an integer action code, and converts it to and from the JCE tagged binary
 * format. writeTo emits tags 0 to 3 in field order and leaves out any null object field. readFrom
 * reads the same four tags back as optional fields, using static prototype objects to tell the
 * stream which types to build. display and displaySimple walk the same fields in the same order
 * for debug text.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CommitRunTrackReq extends JceStruct implements Cloneable {
   /**
    * Static prototypes shared by every instance and created lazily on the first readFrom; they
    * only serve as type templates for decoding.
    */
   static int cache_eAction;
   static RomAccountInfo cache_stAccoutInfo;
   static RomBaseInfo cache_stRomBaseInfo;
   static ArrayList<RunTrackData> cache_vDatas;
   public RomBaseInfo stRomBaseInfo;
   public RomAccountInfo stAccoutInfo;
   public ArrayList<RunTrackData> vDatas;
   public int eAction;

   public String className() {
      return "TRom.CommitRunTrackReq";
   }

   public String fullClassName() {
      return "TRom.CommitRunTrackReq";
   }

   public CommitRunTrackReq() {
      this.stRomBaseInfo = null;
      this.stAccoutInfo = null;
      this.vDatas = null;
      this.eAction = 0;
   }

   /**
    * Defaults are assigned first and then overwritten, so the result holds exactly the arguments;
    * a null argument stays null and its tag is then skipped by writeTo.
    */
   public CommitRunTrackReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stAccoutInfo, ArrayList<RunTrackData> vDatas, int eAction) {
      this.stRomBaseInfo = null;
      this.stAccoutInfo = null;
      this.vDatas = null;
      this.eAction = 0;
      this.stRomBaseInfo = stRomBaseInfo;
      this.stAccoutInfo = stAccoutInfo;
      this.vDatas = vDatas;
      this.eAction = eAction;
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

   public ArrayList<RunTrackData> getVDatas() {
      return this.vDatas;
   }

   public void setVDatas(ArrayList<RunTrackData> vDatas) {
      this.vDatas = vDatas;
   }

   public int getEAction() {
      return this.eAction;
   }

   public void setEAction(int eAction) {
      this.eAction = eAction;
   }

   /**
    * Compares all four fields through JceUtil.equals and returns false only for a null argument or
    * a differing field.
    */
   public boolean equals(Object o) {
      if (o == null) {
         return false;
      } else {
         CommitRunTrackReq t = (CommitRunTrackReq)o;
         return JceUtil.equals(this.stRomBaseInfo, t.stRomBaseInfo) && JceUtil.equals(this.stAccoutInfo, t.stAccoutInfo) && JceUtil.equals(this.vDatas, t.vDatas) && JceUtil.equals(this.eAction, t.eAction);
      }
   }

   /**
    * Every call prints a stack trace and returns 0, so all instances share one hash value.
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
    * Tag numbers here must match those in readFrom; eAction is written even when it is 0, while a
    * null struct or list leaves its tag out of the stream.
    */
   public void writeTo(JceOutputStream _os) {
      if (this.stRomBaseInfo != null) {
         _os.write(this.stRomBaseInfo, 0);
      }

      if (this.stAccoutInfo != null) {
         _os.write(this.stAccoutInfo, 1);
      }

      if (this.vDatas != null) {
         _os.write(this.vDatas, 2);
      }

      _os.write(this.eAction, 3);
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
      // The prototype list holds one RunTrackData so the decoder has an element type for the list
      // it reads at tag 2.
      if (cache_vDatas == null) {
         cache_vDatas = new ArrayList<>();
         cache_vDatas.add(new RunTrackData());
      }

      this.vDatas = (ArrayList)_is.read(cache_vDatas, 2, false);
      // The current eAction is passed as the fallback, so a stream without tag 3 leaves the field
      // unchanged (0 on a fresh instance).
      this.eAction = _is.read(this.eAction, 3, false);
   }

   public void display(StringBuilder _os, int _level) {
      JceDisplayer _ds = new JceDisplayer(_os, _level);
      _ds.display(this.stRomBaseInfo, "stRomBaseInfo");
      _ds.display(this.stAccoutInfo, "stAccoutInfo");
      _ds.display(this.vDatas, "vDatas");
      _ds.display(this.eAction, "eAction");
   }

   /**
    * Every field but the last passes true, so only the final value is written without a trailing
    * separator.
    */
   public void displaySimple(StringBuilder _os, int _level) {
      JceDisplayer _ds = new JceDisplayer(_os, _level);
      _ds.displaySimple(this.stRomBaseInfo, true);
      _ds.displaySimple(this.stAccoutInfo, true);
      _ds.displaySimple(this.vDatas, true);
      _ds.displaySimple(this.eAction, false);
   }
}
