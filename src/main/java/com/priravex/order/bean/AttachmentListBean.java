/*
 * Carries one attachment record and lets it pass between Android components as a Parcelable.
 * writeToParcel writes the eight fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in the same order. Both sequences must change together, or
 * later fields are read from the wrong slots. The Integer fields go through writeValue and
 * readValue, which store a type tag, so a null value survives the round trip.
 */
package com.priravex.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AttachmentListBean implements Parcelable {
    private String attachmentId;
    private String workOrderId;
    /**
     * This field is an Integer, not an int, so an absent type stays null instead of becoming 0.
     */
    private Integer attachmentType;
    private String attachmentThumbnailPath;
    private String attachmentPath;
    private Integer orders;
    private String createUser;
    private long createTime;

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public String getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    public Integer getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(Integer attachmentType) {
        this.attachmentType = attachmentType;
    }

    public String getAttachmentThumbnailPath() {
        return attachmentThumbnailPath;
    }

    public void setAttachmentThumbnailPath(String attachmentThumbnailPath) {
        this.attachmentThumbnailPath = attachmentThumbnailPath;
    }

    public String getAttachmentPath() {
        return attachmentPath;
    }

    public void setAttachmentPath(String attachmentPath) {
        this.attachmentPath = attachmentPath;
    }

    public Integer getOrders() {
        return orders;
    }

    public void setOrders(Integer orders) {
        this.orders = orders;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.attachmentId);
        dest.writeString(this.workOrderId);
        // writeValue is used because attachmentType may be null. writeInt would unbox the value
        // and throw on null.
        dest.writeValue(this.attachmentType);
        dest.writeString(this.attachmentThumbnailPath);
        dest.writeString(this.attachmentPath);
        dest.writeValue(this.orders);
        dest.writeString(this.createUser);
        // createTime is a primitive long, so it is always written, and a value that was never set
        // arrives as 0.
        dest.writeLong(this.createTime);
    }

    /**
     * The no-argument constructor leaves every field unset, for code that fills the bean through
     * setters.
     */
    public AttachmentListBean() {
    }

    protected AttachmentListBean(Parcel in) {
        this.attachmentId = in.readString();
        this.workOrderId = in.readString();
        // The cast is needed because readValue returns Object. A null that was written comes back
        // as null.
        this.attachmentType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.attachmentThumbnailPath = in.readString();
        this.attachmentPath = in.readString();
        this.orders = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createUser = in.readString();
        this.createTime = in.readLong();
    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances. newArray serves parcel
     * reads of arrays of this type.
     */
    public static final Parcelable.Creator<AttachmentListBean> CREATOR = new Parcelable.Creator<AttachmentListBean>() {
        @Override
        public AttachmentListBean createFromParcel(Parcel source) {
            return new AttachmentListBean(source);
        }

        @Override
        public AttachmentListBean[] newArray(int size) {
            return new AttachmentListBean[size];
        }
    };
}
