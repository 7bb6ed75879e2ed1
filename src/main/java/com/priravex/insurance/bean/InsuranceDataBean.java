/*
 * Read-only holder for payment parameters, with getters and no setters. Only one group of fields
 * is used for a given payment: orderString alone, or the prepay fields together.
 */
package com.priravex.insurance.bean;

/**
 * Payment parameters: the signed order string for Alipay, the prepay fields for WeChat.
 */
public class InsuranceDataBean {
    private String orderString;
    private String appid;
    private String noncestr;
    private String partnerid;
    private String prepayid;
    /**
     * Kept as text, like every other field here, so callers pass it on without parsing it.
     */
    private String timestamp;
    private String paySign;

    public String getOrderString() {
        return orderString;
    }

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPaySign() {
        return paySign;
    }
}
