// Stand-in for Baidu OCR's BankCardParams (com.baidu.ocr.sdk.model): the bank card photo.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class BankCardParams {
    private File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
