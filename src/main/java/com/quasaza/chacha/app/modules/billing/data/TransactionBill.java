/*
 * Pairs a product id and transaction token with a PayRecord snapshot and a creation time.
 * isOverdue lets TransactionBillManager drop bills older than 15 days when it restores.
 */
package com.quasaza.chacha.app.modules.billing.data;

public class TransactionBill {
    /**
     * 15 × 86,400,000 ms = 1,296,000,000 ms; the long factor 1000L makes the final multiplication
     * long.
     */
    private static final long MAX_DURATION = (15 * 24 * 60 * 60 * 1000L); // 15天

    private final String productId;

    private final PayRecord payRecord;

    private final String transactionToken;

    private final long createAt;

    public TransactionBill(PayIntent intent, String token) {
        productId = intent.getProductId();
        payRecord = new PayRecord(intent);
        transactionToken = token;
        createAt = System.currentTimeMillis();
    }

    public PayIntent getPayRecord() {
        return payRecord;
    }

    public String getProductId() {
        return productId;
    }

    public String getTransactionToken() {
        return transactionToken;
    }

    public boolean isOverdue() {
        // The comparison is strict: exactly 15 days old is not overdue, 16 days is.
        return System.currentTimeMillis() - createAt > MAX_DURATION;
    }

    @Override
    public String toString() {
        return "TransactionBill{" +
                "productId='" + productId + '\'' +
                ", payRecord=" + payRecord.toString() +
                ", transactionToken='" + transactionToken + '\'' +
                '}';
    }
}
