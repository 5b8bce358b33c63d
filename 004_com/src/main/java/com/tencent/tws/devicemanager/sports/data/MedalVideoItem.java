package com.tencent.tws.devicemanager.sports.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MedalVideoItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private int isDownload;
	private String deviceID;
	private String fileName;
	private String url;
	private String mD5;
	private String folder;

	public String getDeviceID() {
		return deviceID;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFolder() {
		return folder;
	}

	public int getIsDownload() {
		return isDownload;
	}

	public String getMD5() {
		return mD5;
	}

	public String getUrl() {
		return url;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}

	public void setIsDownload(int isDownload) {
		this.isDownload = isDownload;
	}

	public void setMD5(String mD5) {
		this.mD5 = mD5;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
