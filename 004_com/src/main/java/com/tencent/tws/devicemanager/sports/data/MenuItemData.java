package com.tencent.tws.devicemanager.sports.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MenuItemData implements Serializable {
	private static final long serialVersionUID = 1L;

}
