/*
 * Calls submitReq and copies success_num, order_id and third_order_id from the reply's info object
 * into SubmitResult.
 */
package com.tencent.tws.didi.api;

import org.json.JSONObject;

public class SubmitRequest extends DidiApiTask {
    
	public static final String NAME = "SubmitReq";
    
    public static class SubmitResult extends ApiResult {
        
        /**
         * All three fields keep these defaults when info is missing. An info object without
         * success_num also gives 0.
         */
        protected int successNum = 0;
        
        protected String orderId = "";
        
        protected String thirdOrderId = "";
        
        public String getThirdOrderId() {
            return thirdOrderId;
        }
        
        public int getSuccessNum() {
            return successNum;
        }
    }
    
    public SubmitRequest(String jsonStr) {
        super(jsonStr);
    }
    
    protected String getApiMethod() {
        return "submitReq";
    }
    
    protected String getTag() {
        return NAME;
    }
    
    protected boolean isRequestAllowed() {
        super.isRequestAllowed();
        
        return true;
    }
    
    @Override
    protected ApiResult createResult() {
        return new SubmitResult();
    }
    
    @Override
    protected boolean parseResponse(JSONObject jsonObj, ApiResult result) {
        
        boolean bRetrieveSuccess = false;
        
        // Returns true only when info is a JSON object. For example,
        // {"errno":0,"info":{"success_num":2}} gives successNum 2 and empty ids.
        JSONObject info = jsonObj.optJSONObject("info");
        if (info != null) {
            bRetrieveSuccess = true;
            
            SubmitResult submitResult = (SubmitResult) result;
            submitResult.successNum = info.optInt("success_num");
            submitResult.orderId = info.optString("order_id", "");
            submitResult.thirdOrderId = info.optString("third_order_id", "");
        }
        
        return bRetrieveSuccess;
    }
}
