/*
 * Carries the same chunk metadata as FTChunk plus a crcCode, serialized with JCE under tags 0 to
 * 6. The tag layout differs from FTChunk's: crcCode takes tag 5 and iJceVersion moves to tag 6.
 * Tag 5 therefore holds a different field in each type, so bytes from one must not be decoded as
 * the other. On read only tag 6 is optional; the other six tags are required.
 */
package com.tencent.tws.filetransfermanager.model;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FTChunkCRC extends JceStruct implements Cloneable {

    public int transactionId = 0;
    public String fileName = "";
    public long fileSize = 0L;
    public long offset = 0L;
    public int curChunkSize = 0;
    public long crcCode = 0L;
    /**
     * Starts at the JCE version code unless the seven-argument constructor sets it; readFrom keeps
     * the current value when tag 6 is absent.
     */
    public int iJceVersion = FT_JCE_VERSION.VERSION_CODE.value();

    public String className() {
        return "model.FTChunkCRC";
    }

    public String fullClassName() {
        return "model.FTChunkCRC";
    }

    /**
     * Leaves every field at its default so that readFrom can fill the instance.
     */
    public FTChunkCRC() {
    }

    /**
     * The six-argument form leaves iJceVersion at its default; the seven-argument form below sets
     * it explicitly.
     */
    public FTChunkCRC(int transactionId, String fileName, long fileSize, long offset, int curChunkSize, long crcCode) {
        this.transactionId = transactionId;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.offset = offset;
        this.curChunkSize = curChunkSize;
        this.crcCode = crcCode;
    }

    public FTChunkCRC(int transactionId, String fileName, long fileSize, long offset, int curChunkSize, long crcCode, int iJceVersion) {
        this.transactionId = transactionId;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.offset = offset;
        this.curChunkSize = curChunkSize;
        this.crcCode = crcCode;
        this.iJceVersion = iJceVersion;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public int getCurChunkSize() {
        return curChunkSize;
    }

    public void setCurChunkSize(int curChunkSize) {
        this.curChunkSize = curChunkSize;
    }

    public long getCrcCode() {
        return crcCode;
    }

    public void setCrcCode(long crcCode) {
        this.crcCode = crcCode;
    }

    public int getIJceVersion() {
        return iJceVersion;
    }

    public void setIJceVersion(int iJceVersion) {
        this.iJceVersion = iJceVersion;
    }

    /**
     * Matches on all seven fields, crcCode and iJceVersion included, so two chunks that differ
     * only in checksum compare unequal; a null argument gives false.
     */
    @SuppressWarnings({"unchecked", "unused"})
    @Override
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        FTChunkCRC otherObj = (FTChunkCRC) obj;
        return (JceUtil.equals(this.transactionId, otherObj.transactionId) && JceUtil.equals(this.fileName, otherObj.fileName) && JceUtil.equals(this.fileSize, otherObj.fileSize) &&
                JceUtil.equals(this.offset, otherObj.offset) && JceUtil.equals(this.curChunkSize, otherObj.curChunkSize) && JceUtil.equals(this.crcCode, otherObj.crcCode)
                && JceUtil.equals(this.iJceVersion, otherObj.iJceVersion));
    }

    @SuppressWarnings({"unchecked", "unused"})
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Copy made by Object.clone: primitive fields are copied and the fileName reference is shared.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    /**
     * Emits fields in tag order 0 to 6. readFrom must request the same tags with the same types,
     * or the crcCode long at tag 5 would be read into the wrong field.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.transactionId, 0);
        _os.write(this.fileName, 1);
        _os.write(this.fileSize, 2);
        _os.write(this.offset, 3);
        _os.write(this.curChunkSize, 4);
        _os.write(this.crcCode, 5);
        _os.write(this.iJceVersion, 6);
    }

    static int cache_iJceVersion;

    static {
        cache_iJceVersion = 0;
    }

    /**
     * Tags 0 to 5 are required. A payload without tag 6 still decodes, and iJceVersion keeps the
     * value it already had.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.transactionId = _is.read(this.transactionId, 0, true);
        this.fileName = _is.readString(1, true);
        this.fileSize = _is.read(this.fileSize, 2, true);
        this.offset = _is.read(this.offset, 3, true);
        this.curChunkSize = _is.read(this.curChunkSize, 4, true);
        this.crcCode = _is.read(this.crcCode, 5, true);
        this.iJceVersion = _is.read(this.iJceVersion, 6, false);
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
        JceDisplayer _os = new JceDisplayer(_ds, _level);
        _os.display(this.transactionId, "transactionId");
        _os.display(this.fileName, "fileName");
        _os.display(this.fileSize, "fileSize");
        _os.display(this.offset, "offset");
        _os.display(this.curChunkSize, "curChunkSize");
        _os.display(this.crcCode, "crcCode");
        _os.display(this.iJceVersion, "iJceVersion");
    }

    /**
     * Lists the fields in tag order; only the final call, for iJceVersion, passes false.
     */
    @Override
    public void displaySimple(StringBuilder _ds, int _level) {
        JceDisplayer _os = new JceDisplayer(_ds, _level);
        _os.displaySimple(this.transactionId, true);
        _os.displaySimple(this.fileName, true);
        _os.displaySimple(this.fileSize, true);
        _os.displaySimple(this.offset, true);
        _os.displaySimple(this.curChunkSize, true);
        _os.displaySimple(this.crcCode, true);
        _os.displaySimple(this.iJceVersion, false);
    }
}
