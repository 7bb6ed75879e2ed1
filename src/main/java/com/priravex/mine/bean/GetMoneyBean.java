/*
 * Carries three wallet amounts as independent String fields with plain getters and setters.
 * Nothing here parses them, checks that they are numeric or derives one from another, so each
 * stays null until set.
 */
package com.priravex.mine.bean;

public class GetMoneyBean {
    private String waitCashAmount;// 可提现金额
    private String waitAccountAmount;// 待入账余额
    private String cashAmount;// 已提现余额

    public String getWaitAccountAmount() {
        return waitAccountAmount;
    }

    public void setWaitAccountAmount(String waitAccountAmount) {
        this.waitAccountAmount = waitAccountAmount;
    }

    public String getWaitCashAmount() {
        return waitCashAmount;
    }

    public void setWaitCashAmount(String waitCashAmount) {
        this.waitCashAmount = waitCashAmount;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }
}
