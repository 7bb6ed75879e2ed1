/*
 * Serializable holder for one insurance order, so the order can be passed in an Intent or Bundle.
 * It holds the order number, insurance id and type, the insured person's name, unit price,
 * quantity and total price, all as strings. It has only getters and setters, with no validation or
 * computation, so prices and counts stay as the given text and must be parsed before any
 * arithmetic.
 */
package com.priravex.insurance.bean;

import java.io.Serializable;

/**
 * Without an explicit serialVersionUID, Java computes one from the class shape, so adding or
 * renaming fields changes it and breaks reading previously serialized instances.
 */
public class InsuranceOrderBean implements Serializable{
    private String insuranceOrderNo;
    private String insuranceId,insuranceType;
    private String insurancePersonName;
    private String insuranceUnitPrice;
    /**
     * Quantity and total are strings, so values such as "3" and "75.00" compare as text, not as
     * numbers.
     */
    private String insuranceNumber,insuranceTotalPrice;

    public String getInsuranceOrderNo() {
        return insuranceOrderNo;
    }

    public void setInsuranceOrderNo(String insuranceOrderNo) {
        this.insuranceOrderNo = insuranceOrderNo;
    }

    public String getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(String insuranceId) {
        this.insuranceId = insuranceId;
    }

    public String getInsurancePersonName() {
        return insurancePersonName;
    }

    public void setInsurancePersonName(String insurancePersonName) {
        this.insurancePersonName = insurancePersonName;
    }

    public String getInsuranceType() {
        return insuranceType;
    }

    public void setInsuranceType(String insuranceType) {
        this.insuranceType = insuranceType;
    }

    public String getInsuranceUnitPrice() {
        return insuranceUnitPrice;
    }

    public void setInsuranceUnitPrice(String insuranceUnitPrice) {
        this.insuranceUnitPrice = insuranceUnitPrice;
    }

    public String getInsuranceNumber() {
        return insuranceNumber;
    }

    public void setInsuranceNumber(String insuranceNumber) {
        this.insuranceNumber = insuranceNumber;
    }

    public String getInsuranceTotalPrice() {
        return insuranceTotalPrice;
    }

    public void setInsuranceTotalPrice(String insuranceTotalPrice) {
        this.insuranceTotalPrice = insuranceTotalPrice;
    }
}
