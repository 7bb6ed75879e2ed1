/*
 * Holds a user's identity verification record as twenty-two String fields, each with a getter that
 * returns it and a setter that overwrites it. Several values come in pairs of a base field and a
 * matching ...String field (service category, province, city, district). The class never derives
 * one from the other, so a caller that changes one must also set the other to keep them
 * consistent. No value is validated or defaulted, so every field is null until set.
 */
package com.priravex.mine.bean;

/**
 * 用户实名信息数据 bean
 */
public class UserInfoBean {
    private String userId;
    private String username;
    private String userPhone;
    /**
     * Unlike the other fields, this one has no access modifier, so any class in the same package
     * can read or write it directly without going through the accessors below.
     */
    String displayName;
    private String certificateId; // 证件
    /**
     * This holds the value whose text form sits in workerServiceL1String. The two are set
     * separately, and nothing here checks that they agree.
     */
    private String workerServiceL1; // 服务类目
    private String workerServiceL1String; // 服务类目
    /**
     * Each image field is a single String with no format imposed here, so the code that fills it
     * decides how one or more images are referenced.
     */
    private String certificateImages; // 身份证照片
    private String qualificationImages;
    /**
     * Audit result and memo are free text, and no method ties the memo to a particular result
     * value.
     */
    private String auditResult; // 审核结果
    private String auditMemo; // 审核备注
    /**
     * Province, city and district each pair a base value with a ...String value. Street and detail
     * have no such counterpart and are stored as given.
     */
    private String addressProvince;
    private String addressProvinceString;
    private String addressCity;
    private String addressCityString;
    private String addressDistrict;
    private String addressDistrictString;
    private String addressStreet;
    private String addressDetail;
    private String employeeType; // 员工类型
    private String employeePhoto; // 证件照
    /**
     * This is stored as a String rather than a boolean, so callers, not this class, decide which
     * values mean yes or no.
     */
    private String buyInsurance;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

    public String getWorkerServiceL1() {
        return workerServiceL1;
    }

    public void setWorkerServiceL1(String workerServiceL1) {
        this.workerServiceL1 = workerServiceL1;
    }

    public String getWorkerServiceL1String() {
        return workerServiceL1String;
    }

    public void setWorkerServiceL1String(String workerServiceL1String) {
        this.workerServiceL1String = workerServiceL1String;
    }

    public String getCertificateImages() {
        return certificateImages;
    }

    public void setCertificateImages(String certificateImages) {
        this.certificateImages = certificateImages;
    }

    public String getQualificationImages() {
        return qualificationImages;
    }

    public void setQualificationImages(String qualificationImages) {
        this.qualificationImages = qualificationImages;
    }

    public String getAuditResult() {
        return auditResult;
    }

    public void setAuditResult(String auditResult) {
        this.auditResult = auditResult;
    }

    public String getAuditMemo() {
        return auditMemo;
    }

    public void setAuditMemo(String auditMemo) {
        this.auditMemo = auditMemo;
    }

    public String getAddressProvince() {
        return addressProvince;
    }

    public void setAddressProvince(String addressProvince) {
        this.addressProvince = addressProvince;
    }

    public String getAddressProvinceString() {
        return addressProvinceString;
    }

    public void setAddressProvinceString(String addressProvinceString) {
        this.addressProvinceString = addressProvinceString;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public String getAddressCityString() {
        return addressCityString;
    }

    public void setAddressCityString(String addressCityString) {
        this.addressCityString = addressCityString;
    }

    public String getAddressDistrict() {
        return addressDistrict;
    }

    public void setAddressDistrict(String addressDistrict) {
        this.addressDistrict = addressDistrict;
    }

    public String getAddressDistrictString() {
        return addressDistrictString;
    }

    public void setAddressDistrictString(String addressDistrictString) {
        this.addressDistrictString = addressDistrictString;
    }

    public String getAddressStreet() {
        return addressStreet;
    }

    public void setAddressStreet(String addressStreet) {
        this.addressStreet = addressStreet;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getEmployeeType() {
        return employeeType;
    }

    public void setEmployeeType(String employeeType) {
        this.employeeType = employeeType;
    }

    public String getEmployeePhoto() {
        return employeePhoto;
    }

    public void setEmployeePhoto(String employeePhoto) {
        this.employeePhoto = employeePhoto;
    }

    public String getBuyInsurance() {
        return buyInsurance;
    }

    public void setBuyInsurance(String buyInsurance) {
        this.buyInsurance = buyInsurance;
    }
}
