/*
 * Holds the worker profile with getters only. Codes are paired with String-suffixed display
 * fields, such as workerServiceL1 with workerServiceL1String and addressProvince with
 * addressProvinceString. Values are read from here and copied into SharedPreferences by the
 * callers.
 */
package com.priravex.mine.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The worker as the server sends it; callers copy each value into SharedPreferences.
 */
public class UserBean {
    private String username;
    private String userPhone;
    private String displayName;
    private String userId;
    private String employeePhoto;
    /**
     * An int, so it is 0 when the reply leaves it out.
     */
    private int buyInsurance;
    private String workerServiceL1;
    /**
     * Display text paired with the code in workerServiceL1.
     */
    private String workerServiceL1String;
    private String addressDetail;
    private String addressStreet;
    private String addressProvince;
    /**
     * Each address level comes as a pair: the plain field and its String-suffixed text, read
     * together for display.
     */
    private String addressProvinceString;
    private String addressCity;
    private String addressCityString;
    private String addressDistrict;
    private String addressDistrictString;
    private String certificateId;
    /**
     * Free text that goes with auditResult, an int that is 0 when missing.
     */
    private String auditMemo;
    private int auditResult;
    private String tradeStatus;
    /**
     * Starts as an empty list, so the getter gives an empty list rather than null unless something
     * overwrites the field.
     */
    private List<String> certificateImages = new ArrayList<>();
    private List<String> qualificationImages = new ArrayList<>();
    /**
     * The payout bank details are plain text: bank name, branch, card number and card holder name.
     */
    private String bankName;
    private String bankBranch;
    private String bankCardNo;
    private String bankCardHolderName;

    public String getUsername() {
        return username;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getUserId() {
        return userId;
    }

    public String getEmployeePhoto() {
        return employeePhoto;
    }

    public int getBuyInsurance() {
        return buyInsurance;
    }

    public String getWorkerServiceL1() {
        return workerServiceL1;
    }

    public String getWorkerServiceL1String() {
        return workerServiceL1String;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getAddressStreet() {
        return addressStreet;
    }

    public String getAddressProvince() {
        return addressProvince;
    }

    public String getAddressProvinceString() {
        return addressProvinceString;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public String getAddressCityString() {
        return addressCityString;
    }

    public String getAddressDistrict() {
        return addressDistrict;
    }

    public String getAddressDistrictString() {
        return addressDistrictString;
    }

    public String getCertificateId() {
        return certificateId;
    }

    public String getAuditMemo() {
        return auditMemo;
    }

    public int getAuditResult() {
        return auditResult;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public List<String> getCertificateImages() {
        return certificateImages;
    }

    public List<String> getQualificationImages() {
        return qualificationImages;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getBankCardHolderName() {
        return bankCardHolderName;
    }
}
