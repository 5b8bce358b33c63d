/*
 * Queries getTaxiPos for a taxi's position and arrival flag. lng, lat, is_arrived and
 * third_order_id are copied from the reply's info object into GetTaxiPosResult. The mapping lives
 * in the static parseTaxiPos, which needs no task instance; parseResponse delegates to it.
 */
package com.tencent.tws.didi.api;

import org.json.JSONObject;

public class GetTaxiPosRequest extends DidiApiTask {
    
	public static final String NAME = "GetTaxiPos";
    
    public static class GetTaxiPosResult extends ApiResult {
        // 0:未到达，1：司机已到达
        public static final int ARRIVED_NO = 0;
        public static final int ARRIVED_YES = 1;
        
        /**
         * Coordinates stay as the strings the reply gave and are empty when absent.
         */
        protected String lng = "";
        
        protected String lat = "";
        
        protected int arrived = ARRIVED_NO;
        
        protected String thirdOrderId = "";
        
        public String getLng() {
            return lng;
        }
        
        public String getLat() {
            return lat;
        }
        
        /**
         * Any value other than 1 counts as not arrived, including 2 or a missing flag, which
         * defaults to 0.
         */
        public boolean isArrived() {
            return (arrived == GetTaxiPosResult.ARRIVED_YES);
        }
    }
    
    public GetTaxiPosRequest(String jsonStr) {
        super(jsonStr);
    }
    
    protected String getApiMethod() {
        return "getTaxiPos";
    }
    
    protected String getTag() {
        return NAME;
    }
    
    protected boolean isRequestAllowed() {
        // Always allows the request, whatever the base check returns.
        super.isRequestAllowed();
        
        return true;
    }
    
    @Override
    protected ApiResult createResult() {
        return new GetTaxiPosResult();
    }
    
    @Override
    protected boolean parseResponse(JSONObject jsonObj, ApiResult result) {
        return parseTaxiPos(jsonObj, result);
    }
    
    /**
     * result must be a GetTaxiPosResult, or the cast throws ClassCastException. Returns false and
     * leaves every default in place when info is not a JSON object.
     */
    protected static boolean parseTaxiPos(JSONObject jsonObj, ApiResult result) {
        
        boolean bRetrieveSuccess = false;
        
        JSONObject info = jsonObj.optJSONObject("info");
        if (info != null) {
            bRetrieveSuccess = true;
            
            GetTaxiPosResult takeTaxiResult = (GetTaxiPosResult) result;
            takeTaxiResult.lng = info.optString("lng", "");
            takeTaxiResult.lat = info.optString("lat", "");
            takeTaxiResult.arrived = info.optInt("is_arrived", 0);
            takeTaxiResult.thirdOrderId = info.optString("third_order_id", "");
        }
        
        return bRetrieveSuccess;
    }
}
