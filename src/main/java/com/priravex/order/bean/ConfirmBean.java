/*
 * Carries two int values, next and ret, and can be passed between Android components as a
 * Parcelable. writeToParcel writes next and then ret, and the Parcel constructor reads them in the
 * same order. Swapping the order on only one side would exchange the two values.
 */
package com.priravex.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfirmBean implements Parcelable {
    private int next;
    private int ret;

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.next);
        dest.writeInt(this.ret);
    }

    public ConfirmBean() {
    }

    /**
     * Uses plain readInt because both fields are primitives and can never be null. Unset fields
     * are sent as 0.
     */
    protected ConfirmBean(Parcel in) {
        this.next = in.readInt();
        this.ret = in.readInt();
    }

    public static final Parcelable.Creator<ConfirmBean> CREATOR = new Parcelable.Creator<ConfirmBean>() {
        @Override
        public ConfirmBean createFromParcel(Parcel source) {
            return new ConfirmBean(source);
        }

        @Override
        public ConfirmBean[] newArray(int size) {
            return new ConfirmBean[size];
        }
    };
}
