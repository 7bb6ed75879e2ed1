/*
 * Pairs a service code with its display name.
 */
package com.priravex.mine.bean;

/**
 * One level-1 service of the catalogue.
 */
public class ServiceTypeBean {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
