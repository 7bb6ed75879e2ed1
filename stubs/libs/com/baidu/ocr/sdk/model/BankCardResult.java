// Stand-in for Baidu OCR's BankCardResult (com.baidu.ocr.sdk.model): what was read from a bank card (nothing, in this stand-in).
package com.baidu.ocr.sdk.model;

public class BankCardResult {

    public String getBankCardNumber() {
        return "";
    }

    public String getBankName() {
        return "";
    }
}
