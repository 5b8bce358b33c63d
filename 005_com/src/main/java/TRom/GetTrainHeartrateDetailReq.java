/*
 * Wraps a single training id as a JCE struct for a heart-rate detail request. The id is written
 * and read under tag 1 only; no tag 0 is used.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetTrainHeartrateDetailReq extends JceStruct implements Cloneable {
   /**
    * Starts as an empty string, but readFrom overwrites it with whatever readString yields.
    */
   public String train_id = "";

   public GetTrainHeartrateDetailReq() {
   }

   public GetTrainHeartrateDetailReq(String train_id) {
      this.train_id = train_id;
   }

   public String className() {
      return "TRom.GetTrainHeartrateDetailReq";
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
      _ds.display(this.train_id, "train_id");
   }

   public void displaySimple(StringBuilder _os, int _level) {
      JceDisplayer _ds = new JceDisplayer(_os, _level);
      _ds.displaySimple(this.train_id, false);
   }

   public boolean equals(Object o) {
      if(o == null) {
         return false;
      } else {
         GetTrainHeartrateDetailReq t = (GetTrainHeartrateDetailReq)o;
         return JceUtil.equals(this.train_id, t.train_id);
      }
   }

   public String fullClassName() {
      return "TRom.GetTrainHeartrateDetailReq";
   }

   public String getTrain_id() {
      return this.train_id;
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
      // Unlike the primitive reads elsewhere, readString takes no default. The current value is
      // therefore not kept as a fallback when tag 1 is absent.
      this.train_id = _is.readString(1, false);
   }

   public void setTrain_id(String train_id) {
      this.train_id = train_id;
   }

   public void writeTo(JceOutputStream _os) {
      // A null id is not written, which leaves tag 1 absent on the wire for the reader.
      if(this.train_id != null) {
         _os.write(this.train_id, 1);
      }

   }
}
