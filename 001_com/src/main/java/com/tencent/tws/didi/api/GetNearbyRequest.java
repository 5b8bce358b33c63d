/*
 * Asks the getNearby method for nearby info and reports how many entries the reply's info array
 * holds.
 */
package com.tencent.tws.didi.api;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询附近信息，结果为返回的 info 条数
 */
public class GetNearbyRequest extends DidiApiTask {
    
	public static final String NAME = "GetNearby";
    
    public static class GetNearbyResult extends ApiResult {
        
        /**
         * Stays 0 when the reply has no info field or info is not an array.
         */
        protected int count = 0;
        
        public int getCount() {
            return count;
        }
    }
    
    public GetNearbyRequest(String jsonStr) {
        super(jsonStr);
    }
    
    protected String getApiMethod() {
        return "getNearby";
    }
    
    protected String getTag() {
        return NAME;
    }
    
    @Override
    protected ApiResult createResult() {
        return new GetNearbyResult();
    }
    
    @Override
    protected boolean parseResponse(JSONObject jsonObj, ApiResult result) {
        
        // Only the array length is kept, so an info array of three objects gives getCount() 3. The
        // method returns true even when info is absent.
        JSONArray info = jsonObj.optJSONArray("info");
        if (info != null) {
            GetNearbyResult nearbyResult = (GetNearbyResult) result;
            nearbyResult.count = info.length();
            
            Log.d(getTag(), "info.length() " + info.length());
        }
        
        return true;
    }
}
