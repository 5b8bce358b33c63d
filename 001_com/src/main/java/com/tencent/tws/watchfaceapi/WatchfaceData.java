/*
 * Parcelable record for one watchface: package, version code, name, two flags, a signature string
 * and preview image bytes. writeToParcel and the private Parcel constructor must keep the same
 * field order.
 */
package com.tencent.tws.watchfaceapi;

import android.os.Parcel;
import android.os.Parcelable;

public class WatchfaceData implements Parcelable {

	private String pkgName;
	private int verCode;
	private String watchfaceName;
	private boolean isInUse;
	private boolean isAssetDefault;
	private String md5Signature;

	public String getMd5Signature() {
		return md5Signature;
	}

	public void setMd5Signature(String md5Signature) {
		this.md5Signature = md5Signature;
	}

	public String getPkgName() {

		return pkgName;
	}

	public void setPkgName(String pkgName) {

		this.pkgName = pkgName;
	}

	public int getVerCode() {

		return verCode;
	}

	public void setVerCode(int verCode) {

		this.verCode = verCode;
	}

	public String getWatchfaceName() {

		return watchfaceName;
	}

	public void setWatchfaceName(String watchfaceName) {

		this.watchfaceName = watchfaceName;
	}

	public boolean isInUse() {

		return isInUse;
	}

	public void setInUse(boolean isInUse) {

		this.isInUse = isInUse;
	}

	public boolean isAssetDefault() {

		return isAssetDefault;
	}

	public void setAssetDefault(boolean isAssetDefault) {

		this.isAssetDefault = isAssetDefault;
	}

	public byte[] getWatchfacePreviewBytes() {

		return watchfacePreviewBytes;
	}

	public void setWatchfacePreviewBytes(byte[] watchfacePreviewBytes) {

		this.watchfacePreviewBytes = watchfacePreviewBytes;
	}

	private byte[] watchfacePreviewBytes;

	public WatchfaceData() {

	}

	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(this.pkgName);
		dest.writeInt(this.verCode);
		dest.writeString(this.watchfaceName);
		// Both booleans are stored inverted: true is written as 0 and false as 1. The reader
		// treats 0 as true, so isInUse=true writes 0 and reads back as true; a peer using the
		// usual 1-for-true would read every flag reversed.
		dest.writeInt(this.isInUse ? 0 : 1);
		dest.writeInt(!this.isAssetDefault ? 1 : 0);
		dest.writeString(this.md5Signature);
		// The length is written first so the reader can size the array before readByteArray, which
		// itself also reads a length and expects it to match. A null preview is written as length
		// 0 with an empty array.
		dest.writeInt(this.watchfacePreviewBytes == null ? 0 : this.watchfacePreviewBytes.length);
		dest.writeByteArray(this.watchfacePreviewBytes == null ? new byte[0] : this.watchfacePreviewBytes);

	}

	public static final Parcelable.Creator<WatchfaceData> CREATOR = new Creator<WatchfaceData>() {

		@Override
		public WatchfaceData[] newArray(int size) {

			return new WatchfaceData[size];
		}

		@Override
		public WatchfaceData createFromParcel(Parcel source) {

			return new WatchfaceData(source);
		}
	};

	private WatchfaceData(Parcel source) {

		pkgName = source.readString();
		verCode = source.readInt();
		watchfaceName = source.readString();
		isInUse = source.readInt() == 0;
		isAssetDefault = (source.readInt() == 0);
		md5Signature = source.readString();
		// A preview sent as null comes back as an empty array, not null, so callers should test
		// the length rather than compare with null.
		watchfacePreviewBytes = new byte[source.readInt()];
		source.readByteArray(watchfacePreviewBytes);
	}

}
