/*
 * Holds a response made of an integer return code and a list of per-item results, and maps them to
 * JCE tags 0 and 1. writeTo always writes the code and writes the list only when it is non-null.
 * readFrom reads both tags as optional, building the list from a one-element static prototype.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CommitRunTrackRsp extends JceStruct implements Cloneable {
   static ArrayList<CommitRunTrackRspItem> cache_vRsp;
   public int iRetCode;
   public ArrayList<CommitRunTrackRspItem> vRsp;

   public String className() {
      return "TRom.CommitRunTrackRsp";
   }

   public String fullClassName() {
      return "TRom.CommitRunTrackRsp";
   }

   public CommitRunTrackRsp() {
      this.iRetCode = 0;
      this.vRsp = null;
   }

   /**
    * Defaults are set and then replaced by the arguments, so a null list argument stays null.
    */
   public CommitRunTrackRsp(int iRetCode, ArrayList<CommitRunTrackRspItem> vRsp) {
      this.iRetCode = 0;
      this.vRsp = null;
      this.iRetCode = iRetCode;
      this.vRsp = vRsp;
   }

   public int getIRetCode() {
      return this.iRetCode;
   }

   public void setIRetCode(int iRetCode) {
      this.iRetCode = iRetCode;
   }

   public ArrayList<CommitRunTrackRspItem> getVRsp() {
      return this.vRsp;
   }

   public void setVRsp(ArrayList<CommitRunTrackRspItem> vRsp) {
      this.vRsp = vRsp;
   }

   public boolean equals(Object o) {
      if (o == null) {
         return false;
      } else {
         CommitRunTrackRsp t = (CommitRunTrackRsp)o;
         return JceUtil.equals(this.iRetCode, t.iRetCode) && JceUtil.equals(this.vRsp, t.vRsp);
      }
   }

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
    * iRetCode is written unconditionally at tag 0; a null vRsp simply omits tag 1.
    */
   public void writeTo(JceOutputStream _os) {
      _os.write(this.iRetCode, 0);
      if (this.vRsp != null) {
         _os.write(this.vRsp, 1);
      }

   }

   public void readFrom(JceInputStream _is) {
      // Passing the current iRetCode as the fallback keeps it when tag 0 is absent.
      this.iRetCode = _is.read(this.iRetCode, 0, false);
      // Lazily built once and shared by all instances; its single CommitRunTrackRspItem tells the
      // decoder the element type.
      if (cache_vRsp == null) {
         cache_vRsp = new ArrayList<>();
         cache_vRsp.add(new CommitRunTrackRspItem());
      }

      this.vRsp = (ArrayList)_is.read(cache_vRsp, 1, false);
   }

   public void display(StringBuilder _os, int _level) {
      JceDisplayer _ds = new JceDisplayer(_os, _level);
      _ds.display(this.iRetCode, "iRetCode");
      _ds.display(this.vRsp, "vRsp");
   }

   /**
    * The list is last, so it alone passes false and gets no trailing separator.
    */
   public void displaySimple(StringBuilder _os, int _level) {
      JceDisplayer _ds = new JceDisplayer(_os, _level);
      _ds.displaySimple(this.iRetCode, true);
      _ds.displaySimple(this.vRsp, false);
   }
}
