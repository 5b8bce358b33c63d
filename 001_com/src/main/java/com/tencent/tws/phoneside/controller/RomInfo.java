/*
 * Holds the fields of a ROM upgrade response. The constructor copies URL, size, version, build
 * number, text, upgrade type and MD5 only when the response passes the same checks the upgrade
 * manager applies: non-empty URL and non-zero size, build number and version. Otherwise the fields
 * keep their defaults of null and zero. The getters return the stored values, except that size is
 * reported in thousands, rounded up.
 */
package com.tencent.tws.phoneside.controller;

import TRom.CommAppUpgradeRsp;

import qrom.component.log.QRomLog;

public class RomInfo{
	private String TAG = "RomInfo";
	private String url;
	private long size;
	private long version;
	private long buildNo;
	private byte upgradeType;
	private String md5;
	private String text;
	public RomInfo(){
		
	}

	public RomInfo(CommAppUpgradeRsp resp){
		
		if (resp == null) {
			QRomLog.d(TAG, "onHandlerCallback Get runapp upgrage resp from server, invalid resp");
			return;
		}

		 String url = resp.getSPackageURL();
		 long size = resp.getIPackageSize();
		 long version = resp.getIVersion();
		 long buildNo = resp.getIBn();
		 String text = resp.getSText();
		 byte upgradeType = resp.getCUpgradeType();
		 String md5 = resp.getSPackageMd5();
		 long releaseTimeStamp = resp.getIReleaseTime();
		 String change_log = resp.getSText();
		
		
		
		if (url == null || url.equals("") || (size == 0)) {
			QRomLog.d(TAG, "onHandlerCallback rom invalid url or package size");
			return;
		}

		if (buildNo == 0) {
			QRomLog.d(TAG, "onHandlerCallback rom invalid build No");
			return;
		}

		if (version == 0) {
			QRomLog.d(TAG, "onHandlerCallback rom invalid Version No");
			return;
		}		
	
		// Fields are set only after all checks pass; a null or rejected response leaves the object
		// empty.
		setBuildNo(buildNo);
		setMd5(md5);
		setUrl(url);
		setText(text);		
		setVersion(version);	
		setSize(size);
		setUpgradeType(upgradeType);
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setVersion(long version) {
		this.version = version;
	}

	public void setBuildNo(long buildNo) {
		this.buildNo = buildNo;
	}

	public void setUpgradeType(byte upgradeType) {
		this.upgradeType = upgradeType;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getUrl() {
		return url;
	}
	
	public long getSize() {
		// setSize stores the raw count; this rounds up to thousands, so 1500 gives 2, 1000 gives 1
		// and 0 gives 0.
		return (long)Math.ceil(size/1000.0);
	}

	public long getVersion() {
		return version;
	}

	public long getBuildNo() {
		return buildNo;
	}

	public byte getUpgradeType() {
		return upgradeType;
	}

	public String getMd5() {
		return md5;
	}

	public void setText(String text) {
		this.text = text;
	}
	public String getText() {
		return text;
	}
}
