/*
 * Declares two callback interfaces: one receives newly found medals keyed by string in insertion
 * order, and the other receives the full medal list.
 */
package com.tencent.tws.devicemanager.medal;

import com.tencent.running.data.Medal;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class MedalListener {
	public interface OnQueryNewMedalListener{
		// 查询到的新奖牌
		public  void onQueryNewMedal(LinkedHashMap<String,Medal> newMedals);
	}
	
	//查询到奖牌信息回调接口
	public interface OnQueryMedalListener {
		// 查询到的全部奖牌
		public  void onQueryMedal(ArrayList<Medal> data);
	}
}
