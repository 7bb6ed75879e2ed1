// Stand-in for Baidu OCR's IDCardResult (com.baidu.ocr.sdk.model): what was read from an ID card (nothing, in this stand-in).
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private final Word name = new Word("");
    private final Word idNumber = new Word("");

    public Word getName() {
        return name;
    }

    public Word getIdNumber() {
        return idNumber;
    }
}
