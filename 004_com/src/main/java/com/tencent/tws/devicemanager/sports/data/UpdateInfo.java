package com.tencent.tws.devicemanager.sports.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UpdateInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String version;
	private String url;

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
