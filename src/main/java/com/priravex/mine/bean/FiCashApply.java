/*
 * Holds one withdrawal request record as plain mutable state: sixteen private String fields, each
 * with a getter that returns it and a setter that overwrites it. No method validates, converts or
 * cross-checks a value, so every field starts as null and keeps whatever string was last set.
 */
package com.priravex.mine.bean;

public class FiCashApply {
    private String id;     // 主键id
    private String cashOrderNo;     // 提现单编号
    /**
     * The amount is kept as text, so callers must parse it themselves. Nothing here rejects a
     * non-numeric or negative value, and cashMoneyString below is a separate field that no setter
     * keeps in step with this one.
     */
    private String cashMoney;     // 提现金额
    /**
     * The status is free text, and cashStatusName is stored independently, so setting one does not
     * update the other.
     */
    private String cashStatus;     // 提现状态
    private String cashRejectReason;     // 审核驳回原因
    private String createUser;     // 创建人
    /**
     * Timestamps are plain strings with no format enforced here, so ordering or comparing them
     * depends on the format the caller supplies.
     */
    private String createTime;     // 创建时间
    private String lastUpdateUser;     // 修改人
    private String lastUpdateTime;     // 修改时间
    /**
     * This is stored as a String rather than a boolean, so the callers, not this class, decide
     * which values are accepted.
     */
    private String enable;     // 是否可用
    private String workerAccountBalance;     // 提现时工人钱包余额
    /**
     * The remaining fields carry display text (status label, applicant name and phone, auditor
     * name) alongside the base fields. None of them is derived from another field inside this
     * class.
     */
    private String cashStatusName;
    private String cashUserName;
    private String cashUserPhone;
    private String auditUserName;
    private String cashMoneyString;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCashOrderNo() {
        return cashOrderNo;
    }

    public void setCashOrderNo(String cashOrderNo) {
        this.cashOrderNo = cashOrderNo;
    }

    public String getCashMoney() {
        return cashMoney;
    }

    public void setCashMoney(String cashMoney) {
        this.cashMoney = cashMoney;
    }

    public String getCashStatus() {
        return cashStatus;
    }

    public void setCashStatus(String cashStatus) {
        this.cashStatus = cashStatus;
    }

    public String getCashRejectReason() {
        return cashRejectReason;
    }

    public void setCashRejectReason(String cashRejectReason) {
        this.cashRejectReason = cashRejectReason;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLastUpdateUser() {
        return lastUpdateUser;
    }

    public void setLastUpdateUser(String lastUpdateUser) {
        this.lastUpdateUser = lastUpdateUser;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getWorkerAccountBalance() {
        return workerAccountBalance;
    }

    public void setWorkerAccountBalance(String workerAccountBalance) {
        this.workerAccountBalance = workerAccountBalance;
    }

    public String getCashStatusName() {
        return cashStatusName;
    }

    public void setCashStatusName(String cashStatusName) {
        this.cashStatusName = cashStatusName;
    }

    public String getCashUserName() {
        return cashUserName;
    }

    public void setCashUserName(String cashUserName) {
        this.cashUserName = cashUserName;
    }

    public String getCashUserPhone() {
        return cashUserPhone;
    }

    public void setCashUserPhone(String cashUserPhone) {
        this.cashUserPhone = cashUserPhone;
    }

    public String getAuditUserName() {
        return auditUserName;
    }

    public void setAuditUserName(String auditUserName) {
        this.auditUserName = auditUserName;
    }

    public String getCashMoneyString() {
        return cashMoneyString;
    }

    public void setCashMoneyString(String cashMoneyString) {
        this.cashMoneyString = cashMoneyString;
    }
}
