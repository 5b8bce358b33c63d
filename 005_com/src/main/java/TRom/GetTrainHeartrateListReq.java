/*
 * Carries a list request's order value, position string and page size as a JCE struct under tags 1
 * to 3, with no tag 0. writeTo and readFrom use the same tags in the same order, and only the
 * position string can be left off the wire, when it is null. Default values (order 0, page_size
 * 10) survive decoding of absent int tags, because those reads fall back to the current field
 * values.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetTrainHeartrateListReq extends JceStruct implements Cloneable {
   public int order = 0;
   public int page_size = 10;
   public String postion = "";

   public GetTrainHeartrateListReq() {
   }

   /**
    * The parameter order (order, postion, page_size) matches tags 1, 2 and 3.
    */
   public GetTrainHeartrateListReq(int order, String postion, int page_size) {
      this.order = order;
      this.postion = postion;
      this.page_size = page_size;
   }

   public String className() {
      return "TRom.GetTrainHeartrateListReq";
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
      _ds.display(this.order, "order");
      _ds.display(this.postion, "postion");
      _ds.display(this.page_size, "page_size");
   }

   public void displaySimple(StringBuilder _os, int _level) {
      JceDisplayer _ds = new JceDisplayer(_os, _level);
      _ds.displaySimple(this.order, true);
      _ds.displaySimple(this.postion, true);
      _ds.displaySimple(this.page_size, false);
   }

   public boolean equals(Object o) {
      if(o == null) {
         return false;
      } else {
         GetTrainHeartrateListReq t = (GetTrainHeartrateListReq)o;
         return JceUtil.equals(this.order, t.order) && JceUtil.equals(this.postion, t.postion) && JceUtil.equals(this.page_size, t.page_size);
      }
   }

   public String fullClassName() {
      return "TRom.GetTrainHeartrateListReq";
   }

   public int getOrder() {
      return this.order;
   }

   public int getPage_size() {
      return this.page_size;
   }

   public String getPostion() {
      return this.postion;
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
      // Reads start at tag 1. A fresh object decoded from a stream without tag 3 keeps page_size
      // at 10.
      this.order = _is.read(this.order, 1, false);
      // readString is given no fallback, so postion does not keep its "" default when tag 2 is
      // missing.
      this.postion = _is.readString(2, false);
      this.page_size = _is.read(this.page_size, 3, false);
   }

   public void setOrder(int order) {
      this.order = order;
   }

   public void setPage_size(int page_size) {
      this.page_size = page_size;
   }

   public void setPostion(String postion) {
      this.postion = postion;
   }

   public void writeTo(JceOutputStream _os) {
      // order and page_size are always written, even at their defaults. Only postion is skipped,
      // and only when it is null.
      _os.write(this.order, 1);
      if(this.postion != null) {
         _os.write(this.postion, 2);
      }

      _os.write(this.page_size, 3);
   }
}
