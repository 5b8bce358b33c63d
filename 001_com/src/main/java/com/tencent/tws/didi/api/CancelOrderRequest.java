/*
 * Sends a cancel-order call through the postOrder API method, with order type "7" and its own log
 * tag.
 */
package com.tencent.tws.didi.api;

public class CancelOrderRequest extends PostOrderRequest {

    public static final String NAME2 = "CancelOrder";
    
    public CancelOrderRequest(String jsonStr) {
        super(jsonStr);
    }
    
    protected String getTag() {
        return NAME2;
    }
    
    protected String getOrderType() {
        return "7";
    }
}
