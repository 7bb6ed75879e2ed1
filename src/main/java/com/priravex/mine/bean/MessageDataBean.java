/*
 * Holds a check code with its expiry amount and expiry time unit as three String fields behind
 * plain accessors.
 */
package com.priravex.mine.bean;

public class MessageDataBean {
    private String CHECK_CODE;
    private String CHECK_CODE_EXPIRES_TIMEUNIT;
    /**
     * Nothing here parses the expiry or computes a deadline from it and its unit, so callers
     * interpret the pair.
     */
    private String CHECK_CODE_EXPIRES;
    public String getCHECK_CODE() {
        return CHECK_CODE;
    }
    public void setCHECK_CODE(String cHECK_CODE) {
        CHECK_CODE = cHECK_CODE;
    }
    public String getCHECK_CODE_EXPIRES_TIMEUNIT() {
        return CHECK_CODE_EXPIRES_TIMEUNIT;
    }
    public void setCHECK_CODE_EXPIRES_TIMEUNIT(String cHECK_CODE_EXPIRES_TIMEUNIT) {
        CHECK_CODE_EXPIRES_TIMEUNIT = cHECK_CODE_EXPIRES_TIMEUNIT;
    }
    public String getCHECK_CODE_EXPIRES() {
        return CHECK_CODE_EXPIRES;
    }
    public void setCHECK_CODE_EXPIRES(String cHECK_CODE_EXPIRES) {
        CHECK_CODE_EXPIRES = cHECK_CODE_EXPIRES;
    }


}
