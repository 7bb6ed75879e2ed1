/*
 * Read-only data holder for one offered service item, with its code, name, quote type, SLA code
 * and SLA time exposed only through getters.
 */
package com.priravex.order.bean;

/**
 * One level-4 service item the customer offers; quoteType 0 allows only immediate repair.
 */
public class CustomerArea {
    private String serviceCode;
    private String serviceName;
    /**
     * Boxed, so it can be null; unboxing it directly to an int would then throw.
     */
    private Integer quoteType;
    private String slaCode;
    private String slaTime;

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceName() {
        return serviceName;
    }

    public Integer getQuoteType() {
        return quoteType;
    }

    public String getSlaCode() {
        return slaCode;
    }

    public String getSlaTime() {
        return slaTime;
    }
}
