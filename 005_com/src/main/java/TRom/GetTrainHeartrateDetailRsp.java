/*
 * Carries the reply to a heart-rate detail request as a JCE struct: an int return code under tag 0
 * and one heart-rate collection struct under tag 1. writeTo and readFrom walk the two tags in the
 * same order, and the collection is optional on the wire. A static prototype, created on the first
 * decode and shared by all instances, tells the stream which struct type to build for tag 1.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetTrainHeartrateDetailRsp extends JceStruct implements Cloneable {
   /**
    * Serves only as a type template. readFrom assigns the value returned by read, not this
    * object's contents.
    */
   static TrainHeartrateCollect cache_collect;
   public TrainHeartrateCollect collect = null;
   public int ret = 0;

   public GetTrainHeartrateDetailRsp() {
   }

   /**
    * Arguments follow tag order: ret for tag 0, then collect for tag 1.
    */
   public GetTrainHeartrateDetailRsp(int ret, TrainHeartrateCollect collect) {
      this.ret = ret;
      this.collect = collect;
   }

   public String className() {
      return "TRom.GetTrainHeartrateDetailRsp";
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
      _ds.display(this.collect, "collect");
   }

   public void displaySimple(StringBuilder _os, int _level) {
      JceDisplayer _ds = new JceDisplayer(_os, _level);
      _ds.displaySimple(this.ret, true);
      _ds.displaySimple(this.collect, false);
   }

   public boolean equals(Object o) {
      if(o == null) {
         return false;
      } else {
         GetTrainHeartrateDetailRsp t = (GetTrainHeartrateDetailRsp)o;
         return JceUtil.equals(this.ret, t.ret) && JceUtil.equals(this.collect, t.collect);
      }
   }

   public String fullClassName() {
      return "TRom.GetTrainHeartrateDetailRsp";
   }

   public TrainHeartrateCollect getCollect() {
      return this.collect;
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
      // A missing tag 0 keeps the current ret, which is 0 on a fresh object.
      this.ret = _is.read(this.ret, 0, false);
      if(cache_collect == null) {
         cache_collect = new TrainHeartrateCollect();
      }

      this.collect = (TrainHeartrateCollect)_is.read(cache_collect, 1, false);
   }

   public void setCollect(TrainHeartrateCollect collect) {
      this.collect = collect;
   }

   public void setRet(int ret) {
      this.ret = ret;
   }

   public void writeTo(JceOutputStream _os) {
      _os.write(this.ret, 0);
      // A null collect is omitted, so tag 1 is absent on the wire; ret is always written, even
      // when 0.
      if(this.collect != null) {
         _os.write(this.collect, 1);
      }

   }
}
