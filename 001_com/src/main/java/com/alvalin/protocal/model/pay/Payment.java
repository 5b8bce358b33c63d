/*
 * Wraps an opaque payment code byte array and appends it to a msgpack list as a single binary
 * value. setPaymentCode ignores null, so it cannot clear a code once one is set. Without a code,
 * addToMsgpack adds nothing and toString returns "[]".
 */
package com.alvalin.protocal.model.pay;

import java.util.List;

import org.msgpack.value.Value;
import org.msgpack.value.ValueFactory;

public class Payment {
    /** 微信支付 */
    public static final int TYPE_WECHAT_PAY = 1;

    private byte[] paymentCode;

    public void setPaymentCode(byte[] paymentCode) {
        if (paymentCode != null) {
            this.paymentCode = paymentCode;
        }
    }

    public void addToMsgpack(List<Value> values) {
        if (paymentCode != null) {
            values.add(ValueFactory.newBinary(paymentCode));
        }
    }

    public String toString() {
        if (paymentCode == null) {
            return "[]";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        // Bytes print as signed decimals with no separator, so {1, 23} and {12, 3} both print as
        // [123].
        for (int i = 0; i < paymentCode.length; i++) {
            sb.append(paymentCode[i]);
        }
        sb.append("]");
        return sb.toString();
    }
}
