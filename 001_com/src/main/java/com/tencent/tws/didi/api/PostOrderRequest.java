/*
 * Shared base for order calls posted to the postOrder method. Subclasses supply an order type, and
 * the reply is kept as a plain ApiResult holding errno, errmsg and the raw info.
 */
package com.tencent.tws.didi.api;

import org.json.JSONObject;

public abstract class PostOrderRequest extends DidiApiTask {

    public static final String NAME = "PostOrder";

    
    protected abstract String getOrderType();
    
    public PostOrderRequest(String jsonStr) {
        super(jsonStr);
    }
    
    protected String getApiMethod() {
        return "postOrder";
    }
    
    protected String getTag() {
        return NAME;
    }
    
    protected boolean isRequestAllowed() {
        super.isRequestAllowed();
        
        // Always allows the request, whatever the base check returns.
        return true;
    }
    
    @Override
    protected ApiResult createResult() {
        return new ApiResult();
    }
    
    @Override
    protected boolean parseResponse(JSONObject jsonObj, ApiResult result) {
        return true;
    }
}
