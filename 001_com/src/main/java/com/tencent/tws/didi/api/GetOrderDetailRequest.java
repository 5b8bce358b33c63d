/*
 * Fetches order details through getOrderDetail and copies order_stat from the reply's info object
 * into GetOrderDetailResult.
 */
package com.tencent.tws.didi.api;

import org.json.JSONObject;

public class GetOrderDetailRequest extends DidiApiTask {
    
	public static final String NAME = "GetOrderDetail";
    
    public GetOrderDetailRequest(String jsonStr) {
        super(jsonStr);
    }
    
    protected String getApiMethod() {
        return "getOrderDetail";
    }
    
    public static class GetOrderDetailResult extends ApiResult {
        
        public static final int ORDER_STATE_0 = 0;
        public static final int ORDER_STATE_1 = 1;
        public static final int ORDER_STATE_3 = 3;
        public static final int ORDER_STATE_4 = 4;
        public static final int ORDER_STATE_5 = 5;
        public static final int ORDER_STATE_6 = 6;
        public static final int ORDER_STATE_7 = 7;
        
        /**
         * Keeps 1 when the reply has no info object. If info exists but lacks order_stat, optInt
         * makes it 0.
         */
        protected int orderStat = 1;
        
        public int getOrderStat() {
            return orderStat;
        }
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
        return new GetOrderDetailResult();
    }
    
    @Override
    protected boolean parseResponse(JSONObject jsonObj, ApiResult result) {
        
        boolean bRetrieveSuccess = false;
        
        // Returns true only when info is a JSON object; otherwise the result keeps its defaults.
        JSONObject info = jsonObj.optJSONObject("info");
        if (info != null) {
            bRetrieveSuccess = true;
            
            GetOrderDetailResult orderDetailResult = (GetOrderDetailResult) result;
            orderDetailResult.orderStat = info.optInt("order_stat");
        }
        
        return bRetrieveSuccess;
    }
}
