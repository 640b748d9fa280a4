package com.baidu.ocr.sdk.model;

/**
 * Stand-in for the outside Baidu OCR SDK, written from this app's callers: what
 * a bank card recognition found.
 */
public class BankCardResult {

    public enum BankCardType { Unknown, Debit, Credit }

    private String mBankCardNumber;
    private BankCardType mBankCardType = BankCardType.Unknown;
    private String mBankName;

    public String getBankCardNumber() {
        return mBankCardNumber;
    }

    public BankCardType getBankCardType() {
        return mBankCardType;
    }

    public String getBankName() {
        return mBankName;
    }
}
