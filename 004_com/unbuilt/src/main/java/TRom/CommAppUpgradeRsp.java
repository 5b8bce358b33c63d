/*
 * Holds an upgrade response of a return code, package and patch download details (URL, size and
 * MD5 strings), text, title, release time, version, an int iBn and an upgrade type byte, and maps
 * each to a JCE tag from 0 to 12. writeTo walks the fields in tag order, always writing numbers
 * and writing strings only when non-null. readFrom reads every tag as optional: numeric fields
 * fall back to their current values and strings come from readString. display and displaySimple
 * list the same thirteen fields in the same order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CommAppUpgradeRsp extends JceStruct implements Cloneable {
   public int iRet;
   public String sPackageURL;
   public String sText;
   public long iPackageSize;
   public long iReleaseTime;
   public String sTitle;
   public String sPackageMd5;
   public long iVersion;
   public String sPatchURL;
   public long iPatchSize;
   public String sPatchMd5;
   public int iBn;
   /**
    * The only field whose default is not zero or empty: it starts at 1 in both constructors.
    */
   public byte cUpgradeType;

   public String className() {
      return "TRom.CommAppUpgradeRsp";
   }

   public String fullClassName() {
      return "TRom.CommAppUpgradeRsp";
   }

   /**
    * Strings default to non-null values, so a fresh instance writes all thirteen tags.
    */
   public CommAppUpgradeRsp() {
      this.iRet = 0;
      this.sPackageURL = "";
      this.sText = "";
      this.iPackageSize = 0L;
      this.iReleaseTime = 0L;
      this.sTitle = "";
      this.sPackageMd5 = "";
      this.iVersion = 0L;
      this.sPatchURL = "";
      this.iPatchSize = 0L;
      this.sPatchMd5 = "";
      this.iBn = 0;
      this.cUpgradeType = 1;
   }

   /**
    * Every field first gets its default and is then replaced by its argument; a null string
    * argument then causes writeTo to skip that tag.
    */
   public CommAppUpgradeRsp(int iRet, String sPackageURL, String sText, long iPackageSize, long iReleaseTime, String sTitle, String sPackageMd5, long iVersion, String sPatchURL, long iPatchSize, String sPatchMd5, int iBn, byte cUpgradeType) {
      this.iRet = 0;
      this.sPackageURL = "";
      this.sText = "";
      this.iPackageSize = 0L;
      this.iReleaseTime = 0L;
      this.sTitle = "";
      this.sPackageMd5 = "";
      this.iVersion = 0L;
      this.sPatchURL = "";
      this.iPatchSize = 0L;
      this.sPatchMd5 = "";
      this.iBn = 0;
      this.cUpgradeType = 1;
      this.iRet = iRet;
      this.sPackageURL = sPackageURL;
      this.sText = sText;
      this.iPackageSize = iPackageSize;
      this.iReleaseTime = iReleaseTime;
      this.sTitle = sTitle;
      this.sPackageMd5 = sPackageMd5;
      this.iVersion = iVersion;
      this.sPatchURL = sPatchURL;
      this.iPatchSize = iPatchSize;
      this.sPatchMd5 = sPatchMd5;
      this.iBn = iBn;
      this.cUpgradeType = cUpgradeType;
   }

   public int getIRet() {
      return this.iRet;
   }

   public void setIRet(int iRet) {
      this.iRet = iRet;
   }

   public String getSPackageURL() {
      return this.sPackageURL;
   }

   public void setSPackageURL(String sPackageURL) {
      this.sPackageURL = sPackageURL;
   }

   public String getSText() {
      return this.sText;
   }

   public void setSText(String sText) {
      this.sText = sText;
   }

   public long getIPackageSize() {
      return this.iPackageSize;
   }

   public void setIPackageSize(long iPackageSize) {
      this.iPackageSize = iPackageSize;
   }

   public long getIReleaseTime() {
      return this.iReleaseTime;
   }

   public void setIReleaseTime(long iReleaseTime) {
      this.iReleaseTime = iReleaseTime;
   }

   public String getSTitle() {
      return this.sTitle;
   }

   public void setSTitle(String sTitle) {
      this.sTitle = sTitle;
   }

   public String getSPackageMd5() {
      return this.sPackageMd5;
   }

   public void setSPackageMd5(String sPackageMd5) {
      this.sPackageMd5 = sPackageMd5;
   }

   public long getIVersion() {
      return this.iVersion;
   }

   public void setIVersion(long iVersion) {
      this.iVersion = iVersion;
   }

   public String getSPatchURL() {
      return this.sPatchURL;
   }

   public void setSPatchURL(String sPatchURL) {
      this.sPatchURL = sPatchURL;
   }

   public long getIPatchSize() {
      return this.iPatchSize;
   }

   public void setIPatchSize(long iPatchSize) {
      this.iPatchSize = iPatchSize;
   }

   public String getSPatchMd5() {
      return this.sPatchMd5;
   }

   public void setSPatchMd5(String sPatchMd5) {
      this.sPatchMd5 = sPatchMd5;
   }

   public int getIBn() {
      return this.iBn;
   }

   public void setIBn(int iBn) {
      this.iBn = iBn;
   }

   public byte getCUpgradeType() {
      return this.cUpgradeType;
   }

   public void setCUpgradeType(byte cUpgradeType) {
      this.cUpgradeType = cUpgradeType;
   }

   /**
    * Equality needs all thirteen fields to match through JceUtil.equals; a null argument returns
    * false.
    */
   public boolean equals(Object o) {
      if (o == null) {
         return false;
      } else {
         CommAppUpgradeRsp t = (CommAppUpgradeRsp)o;
         return JceUtil.equals(this.iRet, t.iRet) && JceUtil.equals(this.sPackageURL, t.sPackageURL) && JceUtil.equals(this.sText, t.sText) && JceUtil.equals(this.iPackageSize, t.iPackageSize) && JceUtil.equals(this.iReleaseTime, t.iReleaseTime) && JceUtil.equals(this.sTitle, t.sTitle) && JceUtil.equals(this.sPackageMd5, t.sPackageMd5) && JceUtil.equals(this.iVersion, t.iVersion) && JceUtil.equals(this.sPatchURL, t.sPatchURL) && JceUtil.equals(this.iPatchSize, t.iPatchSize) && JceUtil.equals(this.sPatchMd5, t.sPatchMd5) && JceUtil.equals(this.iBn, t.iBn) && JceUtil.equals(this.cUpgradeType, t.cUpgradeType);
      }
   }

   /**
    * Each call prints a stack trace and returns 0, giving all instances one hash value.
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
    * Tags follow field order from 0 to 12 and must match readFrom; with sPatchURL set to null, for
    * example, tags 0 to 7 and 9 to 12 are written and tag 8 is left out.
    */
   public void writeTo(JceOutputStream _os) {
      _os.write(this.iRet, 0);
      if (this.sPackageURL != null) {
         _os.write(this.sPackageURL, 1);
      }

      if (this.sText != null) {
         _os.write(this.sText, 2);
      }

      // Numeric fields such as the sizes, release time and version are written unconditionally,
      // even when 0.
      _os.write(this.iPackageSize, 3);
      _os.write(this.iReleaseTime, 4);
      if (this.sTitle != null) {
         _os.write(this.sTitle, 5);
      }

      if (this.sPackageMd5 != null) {
         _os.write(this.sPackageMd5, 6);
      }

      _os.write(this.iVersion, 7);
      if (this.sPatchURL != null) {
         _os.write(this.sPatchURL, 8);
      }

      _os.write(this.iPatchSize, 9);
      if (this.sPatchMd5 != null) {
         _os.write(this.sPatchMd5, 10);
      }

      _os.write(this.iBn, 11);
      _os.write(this.cUpgradeType, 12);
   }

   /**
    * Each numeric read passes the current value as its fallback, so on a fresh instance a stream
    * lacking tag 12 leaves cUpgradeType at 1 rather than 0.
    */
   public void readFrom(JceInputStream _is) {
      this.iRet = _is.read(this.iRet, 0, false);
      // readString takes no current value, so the string fields are replaced by what it returns
      // and do not keep their previous contents.
      this.sPackageURL = _is.readString(1, false);
      this.sText = _is.readString(2, false);
      this.iPackageSize = _is.read(this.iPackageSize, 3, false);
      this.iReleaseTime = _is.read(this.iReleaseTime, 4, false);
      this.sTitle = _is.readString(5, false);
      this.sPackageMd5 = _is.readString(6, false);
      this.iVersion = _is.read(this.iVersion, 7, false);
      this.sPatchURL = _is.readString(8, false);
      this.iPatchSize = _is.read(this.iPatchSize, 9, false);
      this.sPatchMd5 = _is.readString(10, false);
      this.iBn = _is.read(this.iBn, 11, false);
      // The byte overload of read is picked by the type of cUpgradeType, matching the byte write
      // at tag 12.
      this.cUpgradeType = _is.read(this.cUpgradeType, 12, false);
   }

   public void display(StringBuilder _os, int _level) {
      JceDisplayer _ds = new JceDisplayer(_os, _level);
      _ds.display(this.iRet, "iRet");
      _ds.display(this.sPackageURL, "sPackageURL");
      _ds.display(this.sText, "sText");
      _ds.display(this.iPackageSize, "iPackageSize");
      _ds.display(this.iReleaseTime, "iReleaseTime");
      _ds.display(this.sTitle, "sTitle");
      _ds.display(this.sPackageMd5, "sPackageMd5");
      _ds.display(this.iVersion, "iVersion");
      _ds.display(this.sPatchURL, "sPatchURL");
      _ds.display(this.iPatchSize, "iPatchSize");
      _ds.display(this.sPatchMd5, "sPatchMd5");
      _ds.display(this.iBn, "iBn");
      _ds.display(this.cUpgradeType, "cUpgradeType");
   }

   /**
    * All fields pass true except cUpgradeType, the last, so the simple line ends without a
    * separator.
    */
   public void displaySimple(StringBuilder _os, int _level) {
      JceDisplayer _ds = new JceDisplayer(_os, _level);
      _ds.displaySimple(this.iRet, true);
      _ds.displaySimple(this.sPackageURL, true);
      _ds.displaySimple(this.sText, true);
      _ds.displaySimple(this.iPackageSize, true);
      _ds.displaySimple(this.iReleaseTime, true);
      _ds.displaySimple(this.sTitle, true);
      _ds.displaySimple(this.sPackageMd5, true);
      _ds.displaySimple(this.iVersion, true);
      _ds.displaySimple(this.sPatchURL, true);
      _ds.displaySimple(this.iPatchSize, true);
      _ds.displaySimple(this.sPatchMd5, true);
      _ds.displaySimple(this.iBn, true);
      _ds.displaySimple(this.cUpgradeType, false);
   }
}
