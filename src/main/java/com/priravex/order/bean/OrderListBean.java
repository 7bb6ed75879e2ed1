/*
 * Holds the data for one repair order as shown in an order list: identifiers, customer and address
 * text, shop and service names, five time values, status codes, attachments, and quote and payment
 * fields. The getters and setters read and store the fields directly, with no checks or
 * conversion. The class implements Android's Parcelable so an instance can be flattened into a
 * Parcel and rebuilt: writeToParcel writes every field in a fixed order, the protected Parcel
 * constructor reads them back in that same order, and CREATOR links the platform to that
 * constructor. Both methods have to change together whenever a field is added, removed or moved.
 */
package com.priravex.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Only the Parcel constructor gives the fields a set order; the JSON or database layers, if any,
 * depend on the field names instead.
 */
public class OrderListBean implements Parcelable {

    private String repairOrderId;
    private String repairOrderNo;
    private String displayName;
    private String customerId;
    private String customerPhone;
    /**
     * Boxed Integer rather than int, so null can mean the value was not provided. The parcel code
     * uses writeValue/readValue for this and for the other Integer fields so that null survives
     * the round trip.
     */
    private Integer customerType;
    private String addressProvinceString;
    private String addressCity;
    private String addressCityString;
    private String addressDistrictString;
    private String addressDetail;
    private String shopBrandName;
    private String shopName;
    private String community;
    private String serviceCodeL3;
    private String serviceNameL3;
    private String photo;
    /**
     * The five time fields are primitive long, so an unset value is 0 rather than null. They are
     * parcelled with writeLong/readLong, which need no null handling.
     */
    private long appointmentTimeStart;
    private long appointmentTimeEnd;
    private long expectArriveTime;
    private long repairTime;
    private long createTime;
    private String repairOrderStatus;
    private String repairOrderStatusString;
    private String description;
    private String dispatchingId;
    private Integer workOrderStatus;
    private Integer confirmRepairProject;
    private String workOrderId;
    /**
     * May be null or empty. The parcel code passes it through as a typed list of
     * AttachmentListBean, so that type must itself be Parcelable and expose a CREATOR.
     */
    private List<AttachmentListBean> attachmentList;
    /**
     * Integer like the other status flags, so null and 0 stay distinct.
     */
    private Integer budgeteStatus;
    private String priceOrderId;
    private Integer quoteType;
    private Integer repairType;
    private Integer sc4QuoteType;
    private String payStatus;
    private String repairOrderSource; // 订单来源
    private String paySalePayStatus;
    private String workNum;

    public String getPriceOrderId() {
        return priceOrderId;
    }

    public void setPriceOrderId(String priceOrderId) {
        this.priceOrderId = priceOrderId;
    }

    public Integer getBudgeteStatus() {
        return budgeteStatus;
    }

    public void setBudgeteStatus(Integer budgeteStatus) {
        this.budgeteStatus = budgeteStatus;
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

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public Integer getCustomerType() {
        return customerType;
    }

    public void setCustomerType(Integer customerType) {
        this.customerType = customerType;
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

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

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

    public long getExpectArriveTime() {
        return expectArriveTime;
    }

    public void setExpectArriveTime(long expectArriveTime) {
        this.expectArriveTime = expectArriveTime;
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

    public String getRepairOrderStatus() {
        return repairOrderStatus;
    }

    public void setRepairOrderStatus(String repairOrderStatus) {
        this.repairOrderStatus = repairOrderStatus;
    }

    public String getRepairOrderStatusString() {
        return repairOrderStatusString;
    }

    public void setRepairOrderStatusString(String repairOrderStatusString) {
        this.repairOrderStatusString = repairOrderStatusString;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDispatchingId() {
        return dispatchingId;
    }

    public void setDispatchingId(String dispatchingId) {
        this.dispatchingId = dispatchingId;
    }

    public Integer getWorkOrderStatus() {
        return workOrderStatus;
    }

    public void setWorkOrderStatus(Integer workOrderStatus) {
        this.workOrderStatus = workOrderStatus;
    }

    public Integer getConfirmRepairProject() {
        return confirmRepairProject;
    }

    public void setConfirmRepairProject(Integer confirmRepairProject) {
        this.confirmRepairProject = confirmRepairProject;
    }

    public String getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this bean's
     * attachments.
     */
    public List<AttachmentListBean> getAttachmentList() {
        return attachmentList;
    }

    /**
     * Stores the caller's list reference as given; later changes by the caller show up here.
     */
    public void setAttachmentList(List<AttachmentListBean> attachmentList) {
        this.attachmentList = attachmentList;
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

    public String getRepairOrderSource() {
        return repairOrderSource;
    }

    public void setRepairOrderSource(String repairOrderSource) {
        this.repairOrderSource = repairOrderSource;
    }

    public String getPaySalePayStatus() {
        return paySalePayStatus;
    }

    public void setPaySalePayStatus(String paySalePayStatus) {
        this.paySalePayStatus = paySalePayStatus;
    }

    public String getWorkNum() {
        return workNum;
    }

    public void setWorkNum(String workNum) {
        this.workNum = workNum;
    }

    /**
     * Leaves every reference field null and every long at 0 until the setters fill them.
     */
    public OrderListBean() {
    }

    /**
     * Rebuilds a bean from a Parcel written by writeToParcel. Each read consumes the next value in
     * the parcel, so the sequence here must match the write sequence exactly. For example, if one
     * readString were skipped, every later field would take its neighbour's value, and a type
     * mismatch could corrupt or fail the rest of the read.
     */
    protected OrderListBean(Parcel in) {
        repairOrderId = in.readString();
        repairOrderNo = in.readString();
        displayName = in.readString();
        customerId = in.readString();
        customerPhone = in.readString();
        // readValue returns Object, which may be null, so the cast to Integer keeps a written null
        // as null. The Integer class loader is passed as readValue requires.
        customerType = (Integer) in.readValue(Integer.class.getClassLoader());
        addressProvinceString = in.readString();
        addressCity = in.readString();
        addressCityString = in.readString();
        addressDistrictString = in.readString();
        addressDetail = in.readString();
        shopBrandName = in.readString();
        shopName = in.readString();
        community = in.readString();
        serviceCodeL3 = in.readString();
        serviceNameL3 = in.readString();
        photo = in.readString();
        // The five longs are read in the order start, end, expected arrival, repair, create,
        // matching the writes.
        appointmentTimeStart = in.readLong();
        appointmentTimeEnd = in.readLong();
        expectArriveTime = in.readLong();
        repairTime = in.readLong();
        createTime = in.readLong();
        repairOrderStatus = in.readString();
        repairOrderStatusString = in.readString();
        description = in.readString();
        dispatchingId = in.readString();
        workOrderStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        confirmRepairProject = (Integer) in.readValue(Integer.class.getClassLoader());
        workOrderId = in.readString();
        // Uses AttachmentListBean.CREATOR to rebuild each element. A list written as null comes
        // back as null rather than as an empty list.
        attachmentList = in.createTypedArrayList(AttachmentListBean.CREATOR);
        budgeteStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        priceOrderId = in.readString();
        quoteType = (Integer) in.readValue(Integer.class.getClassLoader());
        repairType = (Integer) in.readValue(Integer.class.getClassLoader());
        sc4QuoteType = (Integer) in.readValue(Integer.class.getClassLoader());
        payStatus = in.readString();
        repairOrderSource = in.readString();
        paySalePayStatus = in.readString();
        // A new field has to be appended at the same position here and in writeToParcel.
        workNum = in.readString();
    }



    /**
     * Writes the fields in the exact order the Parcel constructor reads them. The flags argument
     * is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(repairOrderId);
        dest.writeString(repairOrderNo);
        dest.writeString(displayName);
        dest.writeString(customerId);
        dest.writeString(customerPhone);
        // writeValue writes a type tag before the value, so a null Integer is recorded as null.
        // Using writeInt would auto-unbox and throw a NullPointerException when the field is null.
        dest.writeValue(customerType);
        dest.writeString(addressProvinceString);
        dest.writeString(addressCity);
        dest.writeString(addressCityString);
        dest.writeString(addressDistrictString);
        dest.writeString(addressDetail);
        dest.writeString(shopBrandName);
        dest.writeString(shopName);
        dest.writeString(community);
        dest.writeString(serviceCodeL3);
        dest.writeString(serviceNameL3);
        dest.writeString(photo);
        // The primitive longs are written raw with no tag, which is why they cannot be null.
        dest.writeLong(appointmentTimeStart);
        dest.writeLong(appointmentTimeEnd);
        dest.writeLong(expectArriveTime);
        dest.writeLong(repairTime);
        dest.writeLong(createTime);
        dest.writeString(repairOrderStatus);
        dest.writeString(repairOrderStatusString);
        dest.writeString(description);
        dest.writeString(dispatchingId);
        dest.writeValue(workOrderStatus);
        dest.writeValue(confirmRepairProject);
        dest.writeString(workOrderId);
        // writeTypedList writes the list size, then calls each element's own writeToParcel. A null
        // list is written as a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(attachmentList);
        dest.writeValue(budgeteStatus);
        dest.writeString(priceOrderId);
        dest.writeValue(quoteType);
        dest.writeValue(repairType);
        dest.writeValue(sc4QuoteType);
        dest.writeString(payStatus);
        dest.writeString(repairOrderSource);
        dest.writeString(paySalePayStatus);
        dest.writeString(workNum);
    }

    /**
     * Returns 0, meaning the flattened form holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform finds this through the public static field named CREATOR when it unparcels an
     * OrderListBean, including when it builds typed lists or arrays of them.
     */
    public static final Creator<OrderListBean> CREATOR = new Creator<OrderListBean>() {
        @Override
        public OrderListBean createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which reads the fields in order.
            return new OrderListBean(in);
        }

        @Override
        public OrderListBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the caller fills it.
            return new OrderListBean[size];
        }
    };
}
