// Stand-in for the Zeus host (not rebuilt here): a paid order, as a channel reports it.
package com.zeus.pay.impl.ifc.entity;

public class ChannelPayResult {
    private String mOrderId;
    private String mZeusOrderId;
    private String mProductId;
    private String mProductName;
    private String mDeveloperPayload;

    public void setOrderId(String orderId) {
        mOrderId = orderId;
    }

    public void setZeusOrderId(String zeusOrderId) {
        mZeusOrderId = zeusOrderId;
    }

    public void setProductId(String productId) {
        mProductId = productId;
    }

    public void setProductName(String productName) {
        mProductName = productName;
    }

    public void setDeveloperPayload(String developerPayload) {
        mDeveloperPayload = developerPayload;
    }

    @Override
    public String toString() {
        return "ChannelPayResult{orderId=" + mOrderId + ", zeusOrderId=" + mZeusOrderId + ", productId=" + mProductId
                + ", productName=" + mProductName + ", developerPayload=" + mDeveloperPayload + "}";
    }
}
