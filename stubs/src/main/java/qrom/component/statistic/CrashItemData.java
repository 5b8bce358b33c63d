// Stands in for the statistics component's crash item: a crash report of another app or device.
package qrom.component.statistic;

public class CrashItemData {

	private String mAppPkg;
	private String mAppVer;
	private byte[] mData;

	public void setAppPkg(String appPkg) {
		mAppPkg = appPkg;
	}

	public void setAppVer(String appVer) {
		mAppVer = appVer;
	}

	public void setData(byte[] data) {
		mData = data;
	}

	@Override
	public String toString() {
		return mAppPkg + " " + mAppVer + " (" + (mData == null ? 0 : mData.length) + " bytes)";
	}
}
