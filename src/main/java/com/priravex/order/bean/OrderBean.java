/*
 * Holds one repair order's fields and lets Android pass it between components as a Parcelable.
 * Callers fill it through the setters, or it is rebuilt by the Parcel constructor that CREATOR
 * invokes. writeToParcel flattens the fields in one fixed sequence, and the protected constructor
 * must read them back in exactly that sequence, because a Parcel stores no field names. Numeric
 * codes are nullable Integer fields written with writeValue, so null survives a round trip.
 * Timestamps are primitive long fields that default to 0. The two attachment lists and the price
 * list use different list encodings.
 */
package com.priravex.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单类
 */

public class OrderBean implements Parcelable {

    /**
     * These two status strings are declared first but are written and read last. Only the sequence
     * inside writeToParcel and the Parcel constructor matters; where a field is declared has no
     * effect on the parcel layout.
     */
    private String payStatus;
    private String paySalePayStatus;

    /**
     * Many values come in pairs: a code (Integer or String) and a matching *String display text.
     * Each half is stored, set and parceled on its own, so changing one never updates the other.
     */
    private String repairOrderId;
    private Integer repairOrderSource;
    private String repairOrderSourceString;
    private Integer repairOrderType;
    private String repairOrderTypeString;
    private String repairOrderNo;
    private String customerId;
    private String displayName;
    private String customerPhone;
    private String addressProvince;
    private String addressProvinceString;
    private String addressCity;
    private String addressCityString;
    private String addressDistrict;
    private String addressDistrictString;
    private String addressDetail;
    private Integer customerType;
    private String customerTypeString;
    private String shopBrand;
    private String shopBrandName;
    private String shopName;
    private String community;
    /**
     * Every long field in this class defaults to 0 and cannot hold null. An unset time is written
     * and read back as 0, and after a round trip it cannot be told apart from an explicit 0.
     */
    private long appointmentTimeStart;
    private long appointmentTimeEnd;
    /**
     * Four levels of service, each with a code and a name, kept as eight independent strings.
     * Nothing here checks that a level is filled only when the level above it is.
     */
    private String serviceCodeL1;
    private String serviceNameL1;
    private String serviceCodeL2;
    private String serviceNameL2;
    private String serviceCodeL3;
    private String serviceNameL3;
    private String serviceCodeL4;
    private String serviceNameL4;
    private String description;
    private String createUser;
    private String createUserString;
    private long repairTime;
    private long createTime;
    private String designateUser;
    private String designateUserString;
    private long designateTime;
    private String dispatchUser;
    private String dispatchUserString;
    private long dispatchTime;
    private String receiveUser;
    private String receiveUserString;
    private long receiveTime;
    private long expectArriveTime;
    private long actualArriveTime;
    private long jobStartTime;
    private long jobOverTime;
    private Integer repairOrderStatus;
    private String repairOrderStatusString;
    private String lastUpdateUser;
    private String lastUpdateUserString;
    private long lastUpdateTime;
    private String dispatchingId;
    private String workOrderId;
    private Integer workOrderStatus;
    private String workOrderStatusString;
    private String workOrderNo;
    /**
     * Both attachment lists go through writeTypedList and createTypedArrayList. AttachmentListBean
     * must therefore be a Parcelable that exposes a CREATOR. A null list is written as a -1 count
     * and comes back as null.
     */
    private List<AttachmentListBean> attachmentList;
    private List<AttachmentListBean> repairAttachmentList;
    /**
     * priceDetails uses writeList, which tags each element with its type through writeValue. Each
     * MateriaListBean must be a type Parcel can write; otherwise writeToParcel throws at runtime.
     */
    private List<MateriaListBean> priceDetails;
    private Integer confirmRepairProject;
    private Integer quoteType;
    private Integer repairType;
    private Integer sc4QuoteType;
    private Integer budgeteStatus;

    /**
     * Returns a boxed Integer that is null until it is set or read from a parcel. Assigning the
     * result straight to an int would throw a NullPointerException.
     */
    public Integer getBudgeteStatus() {
        return budgeteStatus;
    }

    public void setBudgeteStatus(Integer budgeteStatus) {
        this.budgeteStatus = budgeteStatus;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this bean. After
     * unparceling this list is never null, even when a null list was written.
     */
    public List<MateriaListBean> getPriceDetails() {
        return priceDetails;
    }

    /**
     * Keeps the caller's list reference as given. Later changes the caller makes to that list show
     * through this getter and are written by writeToParcel.
     */
    public void setPriceDetails(List<MateriaListBean> priceDetails) {
        this.priceDetails = priceDetails;
    }

    public String getRepairOrderId() {
        return repairOrderId;
    }

    public void setRepairOrderId(String repairOrderId) {
        this.repairOrderId = repairOrderId;
    }

    public Integer getRepairOrderSource() {
        return repairOrderSource;
    }

    /**
     * Sets only the numeric source. repairOrderSourceString stays as it was, so a caller that
     * shows the text must set both.
     */
    public void setRepairOrderSource(Integer repairOrderSource) {
        this.repairOrderSource = repairOrderSource;
    }

    public String getRepairOrderSourceString() {
        return repairOrderSourceString;
    }

    public void setRepairOrderSourceString(String repairOrderSourceString) {
        this.repairOrderSourceString = repairOrderSourceString;
    }

    public Integer getRepairOrderType() {
        return repairOrderType;
    }

    public void setRepairOrderType(Integer repairOrderType) {
        this.repairOrderType = repairOrderType;
    }

    public String getRepairOrderTypeString() {
        return repairOrderTypeString;
    }

    public void setRepairOrderTypeString(String repairOrderTypeString) {
        this.repairOrderTypeString = repairOrderTypeString;
    }

    public String getRepairOrderNo() {
        return repairOrderNo;
    }

    public void setRepairOrderNo(String repairOrderNo) {
        this.repairOrderNo = repairOrderNo;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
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

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public Integer getCustomerType() {
        return customerType;
    }

    public void setCustomerType(Integer customerType) {
        this.customerType = customerType;
    }

    public String getCustomerTypeString() {
        return customerTypeString;
    }

    public void setCustomerTypeString(String customerTypeString) {
        this.customerTypeString = customerTypeString;
    }

    public String getShopBrand() {
        return shopBrand;
    }

    public void setShopBrand(String shopBrand) {
        this.shopBrand = shopBrand;
    }

    public String getShopBrandName() {
        return shopBrandName;
    }

    public void setShopBrandName(String shopBrandName) {
        this.shopBrandName = shopBrandName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    /**
     * Returns 0 when no start was set or parceled. Callers that format this as a time should check
     * for 0 first.
     */
    public long getAppointmentTimeStart() {
        return appointmentTimeStart;
    }

    public void setAppointmentTimeStart(long appointmentTimeStart) {
        this.appointmentTimeStart = appointmentTimeStart;
    }

    public long getAppointmentTimeEnd() {
        return appointmentTimeEnd;
    }

    public void setAppointmentTimeEnd(long appointmentTimeEnd) {
        this.appointmentTimeEnd = appointmentTimeEnd;
    }

    public String getServiceCodeL1() {
        return serviceCodeL1;
    }

    public void setServiceCodeL1(String serviceCodeL1) {
        this.serviceCodeL1 = serviceCodeL1;
    }

    public String getServiceNameL1() {
        return serviceNameL1;
    }

    public void setServiceNameL1(String serviceNameL1) {
        this.serviceNameL1 = serviceNameL1;
    }

    public String getServiceCodeL2() {
        return serviceCodeL2;
    }

    public void setServiceCodeL2(String serviceCodeL2) {
        this.serviceCodeL2 = serviceCodeL2;
    }

    public String getServiceNameL2() {
        return serviceNameL2;
    }

    public void setServiceNameL2(String serviceNameL2) {
        this.serviceNameL2 = serviceNameL2;
    }

    public String getServiceCodeL3() {
        return serviceCodeL3;
    }

    public void setServiceCodeL3(String serviceCodeL3) {
        this.serviceCodeL3 = serviceCodeL3;
    }

    public String getServiceNameL3() {
        return serviceNameL3;
    }

    public void setServiceNameL3(String serviceNameL3) {
        this.serviceNameL3 = serviceNameL3;
    }

    public String getServiceCodeL4() {
        return serviceCodeL4;
    }

    public void setServiceCodeL4(String serviceCodeL4) {
        this.serviceCodeL4 = serviceCodeL4;
    }

    public String getServiceNameL4() {
        return serviceNameL4;
    }

    public void setServiceNameL4(String serviceNameL4) {
        this.serviceNameL4 = serviceNameL4;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateUserString() {
        return createUserString;
    }

    public void setCreateUserString(String createUserString) {
        this.createUserString = createUserString;
    }

    public long getRepairTime() {
        return repairTime;
    }

    public void setRepairTime(long repairTime) {
        this.repairTime = repairTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDesignateUser() {
        return designateUser;
    }

    public void setDesignateUser(String designateUser) {
        this.designateUser = designateUser;
    }

    public String getDesignateUserString() {
        return designateUserString;
    }

    public void setDesignateUserString(String designateUserString) {
        this.designateUserString = designateUserString;
    }

    public long getDesignateTime() {
        return designateTime;
    }

    public void setDesignateTime(long designateTime) {
        this.designateTime = designateTime;
    }

    public String getDispatchUser() {
        return dispatchUser;
    }

    public void setDispatchUser(String dispatchUser) {
        this.dispatchUser = dispatchUser;
    }

    public String getDispatchUserString() {
        return dispatchUserString;
    }

    public void setDispatchUserString(String dispatchUserString) {
        this.dispatchUserString = dispatchUserString;
    }

    public long getDispatchTime() {
        return dispatchTime;
    }

    public void setDispatchTime(long dispatchTime) {
        this.dispatchTime = dispatchTime;
    }

    public String getReceiveUser() {
        return receiveUser;
    }

    public void setReceiveUser(String receiveUser) {
        this.receiveUser = receiveUser;
    }

    public String getReceiveUserString() {
        return receiveUserString;
    }

    public void setReceiveUserString(String receiveUserString) {
        this.receiveUserString = receiveUserString;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public long getExpectArriveTime() {
        return expectArriveTime;
    }

    public void setExpectArriveTime(long expectArriveTime) {
        this.expectArriveTime = expectArriveTime;
    }

    public long getActualArriveTime() {
        return actualArriveTime;
    }

    public void setActualArriveTime(long actualArriveTime) {
        this.actualArriveTime = actualArriveTime;
    }

    public long getJobStartTime() {
        return jobStartTime;
    }

    public void setJobStartTime(long jobStartTime) {
        this.jobStartTime = jobStartTime;
    }

    public long getJobOverTime() {
        return jobOverTime;
    }

    public void setJobOverTime(long jobOverTime) {
        this.jobOverTime = jobOverTime;
    }

    /**
     * Nullable like the other Integer codes. Comparing it with == against another Integer compares
     * boxes, not values, outside the small cached range; equals or unboxing after a null check
     * compares values.
     */
    public Integer getRepairOrderStatus() {
        return repairOrderStatus;
    }

    public void setRepairOrderStatus(Integer repairOrderStatus) {
        this.repairOrderStatus = repairOrderStatus;
    }

    public String getRepairOrderStatusString() {
        return repairOrderStatusString;
    }

    public void setRepairOrderStatusString(String repairOrderStatusString) {
        this.repairOrderStatusString = repairOrderStatusString;
    }

    public String getLastUpdateUser() {
        return lastUpdateUser;
    }

    public void setLastUpdateUser(String lastUpdateUser) {
        this.lastUpdateUser = lastUpdateUser;
    }

    public String getLastUpdateUserString() {
        return lastUpdateUserString;
    }

    public void setLastUpdateUserString(String lastUpdateUserString) {
        this.lastUpdateUserString = lastUpdateUserString;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getDispatchingId() {
        return dispatchingId;
    }

    public void setDispatchingId(String dispatchingId) {
        this.dispatchingId = dispatchingId;
    }

    public String getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    public Integer getWorkOrderStatus() {
        return workOrderStatus;
    }

    public void setWorkOrderStatus(Integer workOrderStatus) {
        this.workOrderStatus = workOrderStatus;
    }

    public String getWorkOrderStatusString() {
        return workOrderStatusString;
    }

    public void setWorkOrderStatusString(String workOrderStatusString) {
        this.workOrderStatusString = workOrderStatusString;
    }

    public String getWorkOrderNo() {
        return workOrderNo;
    }

    public void setWorkOrderNo(String workOrderNo) {
        this.workOrderNo = workOrderNo;
    }

    /**
     * May return null on a bean built with the no-argument constructor. It also returns null after
     * a parcel round trip of a null list, unlike getPriceDetails.
     */
    public List<AttachmentListBean> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<AttachmentListBean> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public Integer getConfirmRepairProject() {
        return confirmRepairProject;
    }

    public void setConfirmRepairProject(Integer confirmRepairProject) {
        this.confirmRepairProject = confirmRepairProject;
    }

    public Integer getQuoteType() {
        return quoteType;
    }

    public void setQuoteType(Integer quoteType) {
        this.quoteType = quoteType;
    }

    public Integer getRepairType() {
        return repairType;
    }

    public void setRepairType(Integer repairType) {
        this.repairType = repairType;
    }

    public Integer getSc4QuoteType() {
        return sc4QuoteType;
    }

    public void setSc4QuoteType(Integer sc4QuoteType) {
        this.sc4QuoteType = sc4QuoteType;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public List<AttachmentListBean> getRepairAttachmentList() {
        return repairAttachmentList;
    }

    public void setRepairAttachmentList(List<AttachmentListBean> repairAttachmentList) {
        this.repairAttachmentList = repairAttachmentList;
    }

    public String getPaySalePayStatus() {
        return paySalePayStatus;
    }

    public void setPaySalePayStatus(String paySalePayStatus) {
        this.paySalePayStatus = paySalePayStatus;
    }

    /**
     * Leaves every reference field null and every long 0. The Parcel constructor below is the
     * other way an instance is built.
     */
    public OrderBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, the only content flag a Parcelable
        // reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every write here has a matching read at the same position in OrderBean(Parcel).
        // Inserting, removing or reordering one call on only one side shifts every later read. For
        // example, dropping the write of repairOrderNo would make the reader load customerId into
        // repairOrderNo and so on down the line. Strings and longs then read the wrong bytes, and
        // a mismatch ending on a readValue can throw.
        dest.writeString(this.repairOrderId);
        // writeValue stores a type tag before the value, so a null Integer is written as a null
        // marker and read back as null. That is why the Integer fields use it instead of writeInt.
        dest.writeValue(this.repairOrderSource);
        dest.writeString(this.repairOrderSourceString);
        dest.writeValue(this.repairOrderType);
        dest.writeString(this.repairOrderTypeString);
        dest.writeString(this.repairOrderNo);
        dest.writeString(this.customerId);
        dest.writeString(this.displayName);
        dest.writeString(this.customerPhone);
        dest.writeString(this.addressProvince);
        dest.writeString(this.addressProvinceString);
        dest.writeString(this.addressCity);
        dest.writeString(this.addressCityString);
        dest.writeString(this.addressDistrict);
        dest.writeString(this.addressDistrictString);
        dest.writeString(this.addressDetail);
        dest.writeValue(this.customerType);
        dest.writeString(this.customerTypeString);
        dest.writeString(this.shopBrand);
        dest.writeString(this.shopBrandName);
        dest.writeString(this.shopName);
        dest.writeString(this.community);
        // writeLong has no null marker, which is why these primitive long times need no null
        // handling but also cannot express "absent".
        dest.writeLong(this.appointmentTimeStart);
        dest.writeLong(this.appointmentTimeEnd);
        dest.writeString(this.serviceCodeL1);
        dest.writeString(this.serviceNameL1);
        dest.writeString(this.serviceCodeL2);
        dest.writeString(this.serviceNameL2);
        dest.writeString(this.serviceCodeL3);
        dest.writeString(this.serviceNameL3);
        dest.writeString(this.serviceCodeL4);
        dest.writeString(this.serviceNameL4);
        dest.writeString(this.description);
        dest.writeString(this.createUser);
        dest.writeString(this.createUserString);
        dest.writeLong(this.repairTime);
        dest.writeLong(this.createTime);
        dest.writeString(this.designateUser);
        dest.writeString(this.designateUserString);
        dest.writeLong(this.designateTime);
        dest.writeString(this.dispatchUser);
        dest.writeString(this.dispatchUserString);
        dest.writeLong(this.dispatchTime);
        dest.writeString(this.receiveUser);
        dest.writeString(this.receiveUserString);
        dest.writeLong(this.receiveTime);
        dest.writeLong(this.expectArriveTime);
        dest.writeLong(this.actualArriveTime);
        dest.writeLong(this.jobStartTime);
        dest.writeLong(this.jobOverTime);
        dest.writeValue(this.repairOrderStatus);
        dest.writeString(this.repairOrderStatusString);
        dest.writeString(this.lastUpdateUser);
        dest.writeString(this.lastUpdateUserString);
        dest.writeLong(this.lastUpdateTime);
        dest.writeString(this.dispatchingId);
        dest.writeString(this.workOrderId);
        dest.writeValue(this.workOrderStatus);
        dest.writeString(this.workOrderStatusString);
        dest.writeString(this.workOrderNo);
        // writeTypedList writes the element count and then each element's own writeToParcel
        // output, without a class name. The reader needs the matching CREATOR, supplied as
        // AttachmentListBean.CREATOR in the constructor.
        dest.writeTypedList(this.attachmentList);
        dest.writeTypedList(this.repairAttachmentList);
        // Unlike the typed lists, writeList records a type tag per element. The reader therefore
        // needs a class loader able to find MateriaListBean instead of a CREATOR.
        dest.writeList(this.priceDetails);
        // These five Integers must keep this order on both sides. All are read with the same cast,
        // so swapping two of them is not caught and silently mixes their values.
        dest.writeValue(this.confirmRepairProject);
        dest.writeValue(this.quoteType);
        dest.writeValue(this.repairType);
        dest.writeValue(this.sc4QuoteType);
        dest.writeValue(this.budgeteStatus);
        // The two pay status strings close the parcel. A field added later must be appended on
        // both sides at the same point, after paySalePayStatus, for example.
        dest.writeString(this.payStatus);
        dest.writeString(this.paySalePayStatus);
    }

    /**
     * Called only through CREATOR while a Parcel is being unpacked. Each statement mirrors the
     * write at the same position in writeToParcel, so the two methods must be edited together.
     */
    protected OrderBean(Parcel in) {
        this.repairOrderId = in.readString();
        // The cast assumes the value at this position was written by writeValue from an Integer or
        // null. If the sequence drifts and a different tagged type is found here, the cast throws
        // ClassCastException.
        this.repairOrderSource = (Integer) in.readValue(Integer.class.getClassLoader());
        this.repairOrderSourceString = in.readString();
        this.repairOrderType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.repairOrderTypeString = in.readString();
        this.repairOrderNo = in.readString();
        this.customerId = in.readString();
        this.displayName = in.readString();
        this.customerPhone = in.readString();
        this.addressProvince = in.readString();
        this.addressProvinceString = in.readString();
        this.addressCity = in.readString();
        this.addressCityString = in.readString();
        this.addressDistrict = in.readString();
        this.addressDistrictString = in.readString();
        this.addressDetail = in.readString();
        this.customerType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.customerTypeString = in.readString();
        this.shopBrand = in.readString();
        this.shopBrandName = in.readString();
        this.shopName = in.readString();
        this.community = in.readString();
        // readLong consumes exactly eight bytes. A missing or extra long on either side misaligns
        // every String read that follows, not just this field.
        this.appointmentTimeStart = in.readLong();
        this.appointmentTimeEnd = in.readLong();
        this.serviceCodeL1 = in.readString();
        this.serviceNameL1 = in.readString();
        this.serviceCodeL2 = in.readString();
        this.serviceNameL2 = in.readString();
        this.serviceCodeL3 = in.readString();
        this.serviceNameL3 = in.readString();
        this.serviceCodeL4 = in.readString();
        this.serviceNameL4 = in.readString();
        this.description = in.readString();
        this.createUser = in.readString();
        this.createUserString = in.readString();
        this.repairTime = in.readLong();
        this.createTime = in.readLong();
        this.designateUser = in.readString();
        this.designateUserString = in.readString();
        this.designateTime = in.readLong();
        this.dispatchUser = in.readString();
        this.dispatchUserString = in.readString();
        this.dispatchTime = in.readLong();
        this.receiveUser = in.readString();
        this.receiveUserString = in.readString();
        this.receiveTime = in.readLong();
        this.expectArriveTime = in.readLong();
        this.actualArriveTime = in.readLong();
        this.jobStartTime = in.readLong();
        this.jobOverTime = in.readLong();
        this.repairOrderStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.repairOrderStatusString = in.readString();
        this.lastUpdateUser = in.readString();
        this.lastUpdateUserString = in.readString();
        this.lastUpdateTime = in.readLong();
        this.dispatchingId = in.readString();
        this.workOrderId = in.readString();
        this.workOrderStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.workOrderStatusString = in.readString();
        this.workOrderNo = in.readString();
        // Returns null when the writer stored a null list, and otherwise a new ArrayList built
        // with AttachmentListBean.CREATOR. repairAttachmentList on the next line works the same
        // way.
        this.attachmentList = in.createTypedArrayList(AttachmentListBean.CREATOR);
        this.repairAttachmentList = in.createTypedArrayList(AttachmentListBean.CREATOR);
        // readList appends into the list it is given, so a fresh list is created first. As a
        // result priceDetails is an empty list, never null, after unparceling, even if null was
        // written, since the negative count adds no elements.
        this.priceDetails = new ArrayList<MateriaListBean>();
        // The MateriaListBean class loader lets readValue resolve each element's stored type.
        // Passing a loader that cannot see that class makes unparceling fail.
        in.readList(this.priceDetails, MateriaListBean.class.getClassLoader());
        // Same order as the five writeValue calls for these Integers in writeToParcel.
        this.confirmRepairProject = (Integer) in.readValue(Integer.class.getClassLoader());
        this.quoteType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.repairType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sc4QuoteType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.budgeteStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        // Last reads; nothing follows payStatus and paySalePayStatus in the parcel.
        this.payStatus = in.readString();
        this.paySalePayStatus = in.readString();
    }


    /**
     * Android finds this by its exact name when rebuilding an OrderBean from a Parcel or Bundle.
     * It must stay public, static, final and named CREATOR.
     */
    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which restores the fields in the order
            // writeToParcel wrote them.
            return new OrderBean(source);
        }

        @Override
        public OrderBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null. Android fills it
            // when it unpacks an OrderBean array; a size of 0 gives an empty array.
            return new OrderBean[size];
        }
    };
}
