/*
 * Holds the metadata of one file chunk (transaction id, file name, total size, offset and chunk
 * size) and serializes it with JCE. writeTo and readFrom must use the same tag numbers 0 to 5 for
 * the same fields. On read, the first five fields are required and iJceVersion is optional.
 * FTChunkRequest embeds an instance at its tag 2, so changing these tags also changes that
 * message's layout.
 */
package com.tencent.tws.filetransfermanager.model;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FTChunk extends JceStruct implements Cloneable {

    public int transactionId = 0;
    public String fileName = "";
    public long fileSize = 0L;
    public long offset = 0L;
    public int curChunkSize = 0;
    /**
     * Starts at the JCE version code; readFrom passes the current value as the default, so it
     * keeps that value when a payload has no tag 5.
     */
    public int iJceVersion = FT_JCE_VERSION.VERSION_CODE.value();

    public String className() {
        return "model.FTChunk";
    }

    public String fullClassName() {
        return "model.FTChunk";
    }

    /**
     * Leaves every field at its default so that readFrom can fill the instance afterwards.
     */
    public FTChunk() {
    }

    public FTChunk(int transactionId, String fileName, long fileSize, long offset, int curChunkSize) {
        this.transactionId = transactionId;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.offset = offset;
        this.curChunkSize = curChunkSize;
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

    public int getIJceVersion() {
        return iJceVersion;
    }

    public void setIJceVersion(int iJceVersion) {
        this.iJceVersion = iJceVersion;
    }

    /**
     * Compares every serialized field, iJceVersion included, through JceUtil.equals; a null
     * argument gives false.
     */
    @SuppressWarnings({"unchecked", "unused"})
    @Override
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        FTChunk otherObj = (FTChunk) obj;
        return (JceUtil.equals(this.transactionId, otherObj.transactionId) && JceUtil.equals(this.fileName, otherObj.fileName) && JceUtil.equals(this.fileSize, otherObj.fileSize) &&
                JceUtil.equals(this.offset, otherObj.offset) && JceUtil.equals(this.curChunkSize, otherObj.curChunkSize) && JceUtil.equals(this.iJceVersion, otherObj.iJceVersion));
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
     * Shallow copy made by Object.clone, so the copy shares the fileName reference with the
     * original.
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
     * Tag numbers are the identity of each field in the encoded bytes: the reader matches by tag,
     * so renumbering or reusing one breaks decoding of data written with the old numbers.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.transactionId, 0);
        _os.write(this.fileName, 1);
        _os.write(this.fileSize, 2);
        _os.write(this.offset, 3);
        _os.write(this.curChunkSize, 4);
        _os.write(this.iJceVersion, 5);
    }

    static int cache_iJceVersion;

    static {
        cache_iJceVersion = 0;
    }

    /**
     * Reads back the tags writeTo emits. Tags 0 to 4 are marked required, so a payload missing any
     * of them makes the stream fail. Tag 5 is optional, so a payload without a version still
     * decodes.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.transactionId = _is.read(this.transactionId, 0, true);
        this.fileName = _is.readString(1, true);
        this.fileSize = _is.read(this.fileSize, 2, true);
        this.offset = _is.read(this.offset, 3, true);
        this.curChunkSize = _is.read(this.curChunkSize, 4, true);
        this.iJceVersion = _is.read(this.iJceVersion, 5, false);
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
        JceDisplayer _os = new JceDisplayer(_ds, _level);
        _os.display(this.transactionId, "transactionId");
        _os.display(this.fileName, "fileName");
        _os.display(this.fileSize, "fileSize");
        _os.display(this.offset, "offset");
        _os.display(this.curChunkSize, "curChunkSize");
        _os.display(this.iJceVersion, "iJceVersion");
    }

    /**
     * Lists the fields in tag order; the flag is true for every field except the last,
     * iJceVersion.
     */
    @Override
    public void displaySimple(StringBuilder _ds, int _level) {
        JceDisplayer _os = new JceDisplayer(_ds, _level);
        _os.displaySimple(this.transactionId, true);
        _os.displaySimple(this.fileName, true);
        _os.displaySimple(this.fileSize, true);
        _os.displaySimple(this.offset, true);
        _os.displaySimple(this.curChunkSize, true);
        _os.displaySimple(this.iJceVersion, false);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Fields appear in a different order from the tags, with fileName last.
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("transactionId").append(" = ").append(this.transactionId).append(", ");
        sBuilder.append("fileSize").append(" = ").append(this.fileSize).append(", ");
        sBuilder.append("offset").append(" = ").append(this.offset).append(", ");
        sBuilder.append("curChunkSize").append(" = ").append(this.curChunkSize).append(", ");
        sBuilder.append("iJceVersion").append(" = ").append(this.iJceVersion).append(", ");
        sBuilder.append("fileName").append(" = ").append(this.fileName);
        return sBuilder.toString();
    }
}
