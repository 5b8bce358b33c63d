/*
 * Carries the reply to a health-state query as a JCE struct: a return code, a list of per-day
 * states, a remaining count, a last-day value and a step record, under tags 0 to 4. writeTo always
 * emits the three primitive fields and emits the list and step record only when they are non-null.
 * readFrom reads the same tags in the same order. Static prototypes, built on the first decode and
 * shared by all instances, tell the input stream which element and struct types to create.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetHealthStateRsp extends JceStruct implements Cloneable {
   static int cache_iRetCode;
   static TotalStepRecord cache_stStepRecord;
   /**
    * Holds one HealthDayState so the stream can learn the list's element type. Its contents are
    * never the decoded data.
    */
   static ArrayList<HealthDayState> cache_vtStates;
   public int iRemains = 0;
   public int iRetCode = 0;
   public long lLastDay = 0L;
   public TotalStepRecord stStepRecord = null;
   public ArrayList<HealthDayState> vtStates = null;

   public GetHealthStateRsp() {
   }

   /**
    * Takes the fields in tag order 0 to 4 and stores the list reference itself. Later changes to
    * the caller's list are visible through this object.
    */
   public GetHealthStateRsp(int iRetCode, ArrayList<HealthDayState> vtStates, int iRemains, long lLastDay, TotalStepRecord stStepRecord) {
      this.iRetCode = iRetCode;
      this.vtStates = vtStates;
      this.iRemains = iRemains;
      this.lLastDay = lLastDay;
      this.stStepRecord = stStepRecord;
   }

   public String className() {
      return "TRom.GetHealthStateRsp";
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
      _ds.display(this.iRetCode, "iRetCode");
      _ds.display(this.vtStates, "vtStates");
      _ds.display(this.iRemains, "iRemains");
      _ds.display(this.lLastDay, "lLastDay");
      _ds.display(this.stStepRecord, "stStepRecord");
   }

   public void displaySimple(StringBuilder _os, int _level) {
      JceDisplayer _ds = new JceDisplayer(_os, _level);
      _ds.displaySimple(this.iRetCode, true);
      _ds.displaySimple(this.vtStates, true);
      _ds.displaySimple(this.iRemains, true);
      _ds.displaySimple(this.lLastDay, true);
      _ds.displaySimple(this.stStepRecord, false);
   }

   public boolean equals(Object o) {
      if(o == null) {
         return false;
      } else {
         GetHealthStateRsp t = (GetHealthStateRsp)o;
         return JceUtil.equals(this.iRetCode, t.iRetCode) && JceUtil.equals(this.vtStates, t.vtStates) && JceUtil.equals(this.iRemains, t.iRemains) && JceUtil.equals(this.lLastDay, t.lLastDay) && JceUtil.equals(this.stStepRecord, t.stStepRecord);
      }
   }

   public String fullClassName() {
      return "TRom.GetHealthStateRsp";
   }

   public int getIRemains() {
      return this.iRemains;
   }

   public int getIRetCode() {
      return this.iRetCode;
   }

   public long getLLastDay() {
      return this.lLastDay;
   }

   public TotalStepRecord getStStepRecord() {
      return this.stStepRecord;
   }

   public ArrayList<HealthDayState> getVtStates() {
      return this.vtStates;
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
      // Fallbacks are the current values, so a fresh object missing tags 0, 2 or 3 keeps its zeros
      // for those fields.
      this.iRetCode = _is.read(this.iRetCode, 0, false);
      // The single placeholder element is needed because the reader takes the element type from
      // the list's first element. An empty prototype would give it nothing to go on.
      if(cache_vtStates == null) {
         cache_vtStates = new ArrayList<>();
         HealthDayState state = new HealthDayState();
         cache_vtStates.add(state);
      }

      // The raw ArrayList cast is unchecked. The element type comes only from the prototype passed
      // in.
      this.vtStates = (ArrayList)_is.read(cache_vtStates, 1, false);
      this.iRemains = _is.read(this.iRemains, 2, false);
      this.lLastDay = _is.read(this.lLastDay, 3, false);
      if(cache_stStepRecord == null) {
         cache_stStepRecord = new TotalStepRecord();
      }

      // The step record prototype follows the same lazy pattern as the list above and is shared
      // across instances.
      this.stStepRecord = (TotalStepRecord)_is.read(cache_stStepRecord, 4, false);
   }

   public void setIRemains(int iRemains) {
      this.iRemains = iRemains;
   }

   public void setIRetCode(int iRetCode) {
      this.iRetCode = iRetCode;
   }

   public void setLLastDay(long lLastDay) {
      this.lLastDay = lLastDay;
   }

   public void setStStepRecord(TotalStepRecord stStepRecord) {
      this.stStepRecord = stStepRecord;
   }

   public void setVtStates(ArrayList<HealthDayState> vtStates) {
      this.vtStates = vtStates;
   }

   public void writeTo(JceOutputStream _os) {
      _os.write(this.iRetCode, 0);
      // A null list is left out entirely, so on the wire a null list and an absent tag 1 look the
      // same.
      if(this.vtStates != null) {
         _os.write(this.vtStates, 1);
      }

      _os.write(this.iRemains, 2);
      _os.write(this.lLastDay, 3);
      if(this.stStepRecord != null) {
         _os.write(this.stStepRecord, 4);
      }

   }
}
