/*
 * Encodes a contact photo as a Jce struct: contact id, photo id, data version and the raw photo
 * bytes. Its tags start at 1, not 0: writeTo uses tags 1 to 4, and readFrom reads the same four,
 * flagging the three numeric tags as required and the byte array as optional. bmpPhoto starts null
 * and is written only when set. For decoding, a one-byte static array is passed so that the
 * byte-array read is used.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 联系人头像（请求）
 */
public final class ContactPhotoReq extends JceStruct implements Cloneable {
    /**
     * 联系人id
     */
    public long lContactId = 0L;
    /**
     * 头像id
     */
    public long lPhotoId = 0L;
    /**
     * 头像数据版本
     */
    public int nVersion = 0;
    /**
     * 头像数据
     */
    public byte[] bmpPhoto = null;


    public ContactPhotoReq() {
    }

    /**
     * Stores the byte array reference without copying, so later writes into the caller's array
     * change what writeTo sends.
     */
    public ContactPhotoReq(long lContactId, long lPhotoId, int nVersion, byte[] bmpPhoto) {
        this.lContactId = lContactId;
        this.lPhotoId = lPhotoId;
        this.nVersion = nVersion;
        this.bmpPhoto = bmpPhoto;
    }

    public String className() {
        return "proto.ContactPhotoReq";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.ContactPhotoReq";
    }

    public long getLContactId() {
        return lContactId;
    }

    public void setLContactId(long lContactId) {
        this.lContactId = lContactId;
    }

    public long getLPhotoId() {
        return lPhotoId;
    }

    public void setLPhotoId(long lPhotoId) {
        this.lPhotoId = lPhotoId;
    }

    public int getNVersion() {
        return nVersion;
    }

    public void setNVersion(int nVersion) {
        this.nVersion = nVersion;
    }

    public byte[] getBmpPhoto() {
        return bmpPhoto;
    }

    public void setBmpPhoto(byte[] bmpPhoto) {
        this.bmpPhoto = bmpPhoto;
    }

    /**
     * A null argument returns false; otherwise all four fields must match, compared in tag order.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        ContactPhotoReq other = (ContactPhotoReq) o;
        return (JceUtil.equals(this.lContactId, other.lContactId) &&
                JceUtil.equals(this.lPhotoId, other.lPhotoId) &&
                JceUtil.equals(this.nVersion, other.nVersion) &&
                JceUtil.equals(this.bmpPhoto, other.bmpPhoto));
    }


    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Shallow copy: the clone shares the same bmpPhoto array with the original, so changing its
     * bytes through one shows in the other.
     */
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
     * Tag numbering starts at 1 here, so readFrom must use the same tags 1 to 4; a null bmpPhoto
     * leaves tag 4 out.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lContactId, 1);
        _os.write(this.lPhotoId, 2);
        _os.write(this.nVersion, 3);
        if (null != this.bmpPhoto) {
            _os.write(this.bmpPhoto, 4);
        }
    }

    /**
     * A one-element array of zero, built once when the class loads; readFrom passes it only so
     * that the byte[] overload of read is chosen.
     */
    static byte[] cache_bmpPhoto;

    static {
        cache_bmpPhoto = new byte[1];
        cache_bmpPhoto[0] = (byte) 0;
    }

    /**
     * The numeric fields are read from tags 1 to 3 with their current values passed in, while the
     * photo is read from tag 4 with the static array rather than the current bmpPhoto.
     */
    public void readFrom(JceInputStream _is) {
        this.lContactId = _is.read(this.lContactId, 1, true);
        this.lPhotoId = _is.read(this.lPhotoId, 2, true);
        this.nVersion = _is.read(this.nVersion, 3, true);
        this.bmpPhoto = _is.read(cache_bmpPhoto, 4, false);
    }

    /**
     * Labels each of the four fields in tag order; the photo bytes go to JceDisplayer as one
     * array.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lContactId, "lContactId");
        _ds.display(this.lPhotoId, "lPhotoId");
        _ds.display(this.nVersion, "nVersion");
        _ds.display(this.bmpPhoto, "bmpPhoto");
    }

    /**
     * Unlabelled form; only the final field, bmpPhoto, passes false.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.lContactId, true);
        _ds.displaySimple(this.lPhotoId, true);
        _ds.displaySimple(this.nVersion, true);
        _ds.displaySimple(this.bmpPhoto, false);
    }
}
