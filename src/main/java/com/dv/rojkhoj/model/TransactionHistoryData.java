package com.dv.rojkhoj.model;

/**
 * Holds one withdraw request row in the order of my_withdraw_point_request.php's keys.
 */
public class TransactionHistoryData {
    String id;
    String userId;
    String amount;
    String upiId;
    String bankName;
    String accHolderName;
    String accNumber;
    String ifsc;
    String upiSelected;
    String amountSettelStatus;
    String createdAt;

    public TransactionHistoryData(String id, String userId, String amount, String upiId, String bankName, String accHolderName, String accNumber, String ifsc, String upiSelected, String amountSettelStatus, String createdAt) {
        this.id = id;
        this.userId = userId;
        this.amount = amount;
        this.upiId = upiId;
        this.bankName = bankName;
        this.accHolderName = accHolderName;
        this.accNumber = accNumber;
        this.ifsc = ifsc;
        this.upiSelected = upiSelected;
        this.amountSettelStatus = amountSettelStatus;
        this.createdAt = createdAt;
    }

    public String getAmount() {
        return amount;
    }

    public String getUpiSelected() {
        return upiSelected;
    }

    public String getAmountSettelStatus() {
        return amountSettelStatus;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
