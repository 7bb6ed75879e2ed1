/*
 * One row of RefundListActivity's list, which arrives inside PageData. The amount, status and
 * reject reason are text shown as they come.
 */
package com.priravex.mine.bean;

/**
 * One refund application; createTime is a millisecond timestamp as text.
 */
public class FiRefundApplyBean {
    private String refundMoneyTypeName;
    private String createTime;
    private String refundMoneyString;
    private String refundOrderNo;
    private String refundStatus;
    private String refundRejectReason;

    public String getRefundMoneyTypeName() {
        return refundMoneyTypeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRefundMoneyString() {
        return refundMoneyString;
    }

    public String getRefundOrderNo() {
        return refundOrderNo;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public String getRefundRejectReason() {
        return refundRejectReason;
    }
}
