// Stand-in for the Zeus host (not rebuilt here): a payment with the host's order id.
package com.zeus.pay.impl.ifc.entity;

public class PayInfo {
    private final String mZeusOrderId;
    private final PayParams mPayParams;

    public PayInfo(String zeusOrderId, PayParams payParams) {
        mZeusOrderId = zeusOrderId;
        mPayParams = payParams;
    }

    public String getZeusOrderId() {
        return mZeusOrderId;
    }

    public PayParams getPayParams() {
        return mPayParams;
    }
}
