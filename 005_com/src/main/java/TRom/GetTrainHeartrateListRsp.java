/*
 * Carries the reply to a list request as a JCE struct: a return code under tag 0, a list of
 * heart-rate collections under tag 1 and a next position string under tag 2. writeTo always emits
 * ret and emits the list and string only when non-null. readFrom reads the tags back in the same
 * order. A static one-element prototype list, built on the first decode and shared by all
 * instances, tells the stream which element type to build.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetTrainHeartrateListRsp extends JceStruct implements Cloneable {
   /**
    * Holds a single TrainHeartrateCollect because the reader takes the list's element type from
    * its first element. The decoded list is a separate object returned by read.
    */
   static ArrayList<TrainHeartrateCollect> cache_collect_list;
   public ArrayList<TrainHeartrateCollect> collect_list = null;
   public String next_postion = "";
   public int ret = 0;

   public GetTrainHeartrateListRsp() {
   }

   /**
    * Stores the list reference as given, so the caller's list and this field are the same object
    * afterwards.
    */
   public GetTrainHeartrateListRsp(int ret, ArrayList<TrainHeartrateCollect> collect_list, String next_postion) {
      this.ret = ret;
      this.collect_list = collect_list;
      this.next_postion = next_postion;
   }

   public String className() {
      return "TRom.GetTrainHeartrateListRsp";
   }

   public Object clone() {
      Object o = null;

      try {
         o = super.clone();
      } catch (CloneNotSupportedException ex) {
         assert false;
      }

      return o;
   }

   public void display(StringBuilder _os, int _level) {
      JceDisplayer _ds = new JceDisplayer(_os, _level);
      _ds.display(this.ret, "ret");
      _ds.display(this.collect_list, "collect_list");
      _ds.display(this.next_postion, "next_postion");
   }

   public void displaySimple(StringBuilder _os, int _level) {
      JceDisplayer _ds = new JceDisplayer(_os, _level);
      _ds.displaySimple(this.ret, true);
      _ds.displaySimple(this.collect_list, true);
      _ds.displaySimple(this.next_postion, false);
   }

   public boolean equals(Object o) {
      if(o == null) {
         return false;
      } else {
         GetTrainHeartrateListRsp t = (GetTrainHeartrateListRsp)o;
         return JceUtil.equals(this.ret, t.ret) && JceUtil.equals(this.collect_list, t.collect_list) && JceUtil.equals(this.next_postion, t.next_postion);
      }
   }

   public String fullClassName() {
      return "TRom.GetTrainHeartrateListRsp";
   }

   public ArrayList<TrainHeartrateCollect> getCollect_list() {
      return this.collect_list;
   }

   public String getNext_postion() {
      return this.next_postion;
   }

   public int getRet() {
      return this.ret;
   }

   public int hashCode() {
      try {
         throw new Exception("Need define key first!");
      } catch (Exception ex) {
         ex.printStackTrace();
         return 0;
      }
   }

   public void readFrom(JceInputStream _is) {
      // A missing tag 0 leaves ret at its current value, 0 on a fresh object.
      this.ret = _is.read(this.ret, 0, false);
      // Created on the first decode and reused by every later one. It must keep its one element
      // for later reads to know the element type.
      if(cache_collect_list == null) {
         cache_collect_list = new ArrayList<>();
         TrainHeartrateCollect collect = new TrainHeartrateCollect();
         cache_collect_list.add(collect);
      }

      this.collect_list = (ArrayList)_is.read(cache_collect_list, 1, false);
      // No fallback is given, so next_postion does not keep its "" default when tag 2 is missing.
      this.next_postion = _is.readString(2, false);
   }

   public void setCollect_list(ArrayList<TrainHeartrateCollect> collect_list) {
      this.collect_list = collect_list;
   }

   public void setNext_postion(String next_postion) {
      this.next_postion = next_postion;
   }

   public void setRet(int ret) {
      this.ret = ret;
   }

   public void writeTo(JceOutputStream _os) {
      _os.write(this.ret, 0);
      // Both reference fields are skipped when null, leaving tags 1 and 2 absent. Only ret is
      // written unconditionally.
      if(this.collect_list != null) {
         _os.write(this.collect_list, 1);
      }

      if(this.next_postion != null) {
         _os.write(this.next_postion, 2);
      }

   }
}
