/*
 * Holds one priced material line and passes it between Android components as a Parcelable. Its
 * ids, names, count and prices are all Strings, plus one Integer orders value. writeToParcel
 * writes the twelve fields in declaration order, and the Parcel constructor, called through
 * CREATOR, reads them back in exactly that order. Adding, removing or reordering a field on only
 * one side shifts every later read. Strings go through writeString and readString, and the Integer
 * through writeValue and readValue, so a null value in any field survives the round trip.
 */
package com.priravex.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MateriaListBean implements Parcelable {

    private String priceOrderDetailId;
    private String priceOrderId;
    private String priceType;
    private String materielId;
    private String materielName;
    /**
     * The count and the price fields are text, and this class never multiplies or adds them.
     * totalPrice is stored as given and is not computed from the count and singlePrice. For
     * example, setting the count to "3" and singlePrice to "2.00" leaves totalPrice unchanged.
     */
    private String materielCount;
    private String singlePrice;
    /**
     * The sale prices are kept beside the plain prices and are written and read as separate parcel
     * slots.
     */
    private String saleSinglePrice;
    private String totalPrice;
    private String saleTotalPrice;
    private String materielModel;
    /**
     * orders is an Integer, so a missing value stays null instead of becoming 0.
     */
    private Integer orders;

    public String getPriceOrderDetailId() {
        return priceOrderDetailId;
    }

    public void setPriceOrderDetailId(String priceOrderDetailId) {
        this.priceOrderDetailId = priceOrderDetailId;
    }

    public String getPriceOrderId() {
        return priceOrderId;
    }

    public void setPriceOrderId(String priceOrderId) {
        this.priceOrderId = priceOrderId;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getMaterielId() {
        return materielId;
    }

    public void setMaterielId(String materielId) {
        this.materielId = materielId;
    }

    public String getMaterielName() {
        return materielName;
    }

    public void setMaterielName(String materielName) {
        this.materielName = materielName;
    }

    public String getMaterielCount() {
        return materielCount;
    }

    public void setMaterielCount(String materielCount) {
        this.materielCount = materielCount;
    }

    public String getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(String singlePrice) {
        this.singlePrice = singlePrice;
    }

    public String getSaleSinglePrice() {
        return saleSinglePrice;
    }

    public void setSaleSinglePrice(String saleSinglePrice) {
        this.saleSinglePrice = saleSinglePrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getSaleTotalPrice() {
        return saleTotalPrice;
    }

    public void setSaleTotalPrice(String saleTotalPrice) {
        this.saleTotalPrice = saleTotalPrice;
    }

    public String getMaterielModel() {
        return materielModel;
    }

    public void setMaterielModel(String materielModel) {
        this.materielModel = materielModel;
    }

    public Integer getOrders() {
        return orders;
    }

    public void setOrders(Integer orders) {
        this.orders = orders;
    }

    /**
     * Returns 0 because nothing written here holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.priceOrderDetailId);
        dest.writeString(this.priceOrderId);
        dest.writeString(this.priceType);
        dest.writeString(this.materielId);
        dest.writeString(this.materielName);
        dest.writeString(this.materielCount);
        dest.writeString(this.singlePrice);
        dest.writeString(this.saleSinglePrice);
        dest.writeString(this.totalPrice);
        dest.writeString(this.saleTotalPrice);
        dest.writeString(this.materielModel);
        // orders is written last, with writeValue, because it can be null. The matching readValue
        // in the Parcel constructor must also stay last.
        dest.writeValue(this.orders);
    }

    public MateriaListBean() {
    }

    protected MateriaListBean(Parcel in) {
        this.priceOrderDetailId = in.readString();
        this.priceOrderId = in.readString();
        this.priceType = in.readString();
        this.materielId = in.readString();
        this.materielName = in.readString();
        this.materielCount = in.readString();
        this.singlePrice = in.readString();
        this.saleSinglePrice = in.readString();
        this.totalPrice = in.readString();
        this.saleTotalPrice = in.readString();
        this.materielModel = in.readString();
        // readValue returns Object, so the result is cast back to Integer. The class loader
        // argument lets the boxed Integer be rebuilt.
        this.orders = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android's Parcel reading looks up this public static CREATOR field by name when it rebuilds
     * this type or an array of it.
     */
    public static final Parcelable.Creator<MateriaListBean> CREATOR = new Creator<MateriaListBean>() {
        @Override
        public MateriaListBean createFromParcel(Parcel source) {
            return new MateriaListBean(source);
        }

        @Override
        public MateriaListBean[] newArray(int size) {
            return new MateriaListBean[size];
        }
    };
}
