/*
 * Holds one QR-code image value as a string, with plain accessors.
 */
package com.priravex.order.bean;

public class WxQrCodeBean{
    private String qrCodeImg;

    public String getQrCodeImg() {
        return qrCodeImg;
    }

    public void setQrCodeImg(String qrCodeImg) {
        this.qrCodeImg = qrCodeImg;
    }
}
