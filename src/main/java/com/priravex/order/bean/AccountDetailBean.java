/*
 * Holds one account entry as plain String properties, each with a getter that returns the stored
 * field and a setter that replaces it. No method validates, converts or copies anything. Every
 * value, including numbers and fees, stays in the text form it was given, and a field that was
 * never set reads back as null. No method depends on the order of calls.
 */
package com.priravex.order.bean;

/**
 * The class has only the implicit no-argument constructor and one setter per field, so code can
 * fill an instance one field at a time through setters or by field name.
 */
public class AccountDetailBean {
    private String workerId;
    private String repairOrderId;
    private String repairOrderNo;
    private String refundOrderNo;
    private String opTime;
    /**
     * opFeeType and opFee are separate strings. Nothing here ties a fee value to its type or
     * checks that opFee holds a number.
     */
    private String opFeeType;
    private String opFee;
    private String opObjectId;
    private String opDesc;
    /**
     * enable is a String, not a boolean, so callers must compare its text. A null here differs
     * from any value that was set.
     */
    private String enable;
    /**
     * The cost and fee fields from here down to fineFeeWo are independent strings, and this class
     * derives no total from them. Any sum must parse each one and handle null or non-numeric text.
     */
    private String labourCost;
    private String materialCostWo;
    private String otherCostWo;
    private String doorFeeWo;
    private String twoDoorFeeWo;
    private String remoteFeeWo;
    private String runningFeeWo;
    private String manageFeeWo;
    private String fineFeeWo;
    /**
     * cashStatus and cashApplyId are set separately, and the class does not keep them consistent
     * with each other.
     */
    private String cashStatus;
    private String cashApplyId;
    private String accId;
    /**
     * auditResult and auditResultDesc are also unlinked, so setting one leaves the other
     * unchanged.
     */
    private String auditResult;
    private String auditResultDesc;

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public String getRepairOrderId() {
        return repairOrderId;
    }

    public void setRepairOrderId(String repairOrderId) {
        this.repairOrderId = repairOrderId;
    }

    public String getRepairOrderNo() {
        return repairOrderNo;
    }

    public void setRepairOrderNo(String repairOrderNo) {
        this.repairOrderNo = repairOrderNo;
    }

    public String getRefundOrderNo() {
        return refundOrderNo;
    }

    public void setRefundOrderNo(String refundOrderNo) {
        this.refundOrderNo = refundOrderNo;
    }

    public String getOpTime() {
        return opTime;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    public String getOpFeeType() {
        return opFeeType;
    }

    public void setOpFeeType(String opFeeType) {
        this.opFeeType = opFeeType;
    }

    /**
     * Returns the fee text exactly as stored, with no parsing or formatting. For example, a value
     * set as "12.50" comes back as "12.50", and the result is null if the value was never set.
     */
    public String getOpFee() {
        return opFee;
    }

    public void setOpFee(String opFee) {
        this.opFee = opFee;
    }

    public String getOpObjectId() {
        return opObjectId;
    }

    public void setOpObjectId(String opObjectId) {
        this.opObjectId = opObjectId;
    }

    public String getOpDesc() {
        return opDesc;
    }

    public void setOpDesc(String opDesc) {
        this.opDesc = opDesc;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getLabourCost() {
        return labourCost;
    }

    public void setLabourCost(String labourCost) {
        this.labourCost = labourCost;
    }

    public String getMaterialCostWo() {
        return materialCostWo;
    }

    public void setMaterialCostWo(String materialCostWo) {
        this.materialCostWo = materialCostWo;
    }

    public String getOtherCostWo() {
        return otherCostWo;
    }

    public void setOtherCostWo(String otherCostWo) {
        this.otherCostWo = otherCostWo;
    }

    public String getDoorFeeWo() {
        return doorFeeWo;
    }

    public void setDoorFeeWo(String doorFeeWo) {
        this.doorFeeWo = doorFeeWo;
    }

    public String getTwoDoorFeeWo() {
        return twoDoorFeeWo;
    }

    public void setTwoDoorFeeWo(String twoDoorFeeWo) {
        this.twoDoorFeeWo = twoDoorFeeWo;
    }

    public String getRemoteFeeWo() {
        return remoteFeeWo;
    }

    public void setRemoteFeeWo(String remoteFeeWo) {
        this.remoteFeeWo = remoteFeeWo;
    }

    public String getRunningFeeWo() {
        return runningFeeWo;
    }

    public void setRunningFeeWo(String runningFeeWo) {
        this.runningFeeWo = runningFeeWo;
    }

    public String getManageFeeWo() {
        return manageFeeWo;
    }

    public void setManageFeeWo(String manageFeeWo) {
        this.manageFeeWo = manageFeeWo;
    }

    public String getFineFeeWo() {
        return fineFeeWo;
    }

    public void setFineFeeWo(String fineFeeWo) {
        this.fineFeeWo = fineFeeWo;
    }

    public String getCashStatus() {
        return cashStatus;
    }

    public void setCashStatus(String cashStatus) {
        this.cashStatus = cashStatus;
    }

    public String getCashApplyId() {
        return cashApplyId;
    }

    public void setCashApplyId(String cashApplyId) {
        this.cashApplyId = cashApplyId;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getAuditResult() {
        return auditResult;
    }

    public void setAuditResult(String auditResult) {
        this.auditResult = auditResult;
    }

    public String getAuditResultDesc() {
        return auditResultDesc;
    }

    public void setAuditResultDesc(String auditResultDesc) {
        this.auditResultDesc = auditResultDesc;
    }
}
