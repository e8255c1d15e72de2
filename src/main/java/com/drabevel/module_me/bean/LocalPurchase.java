/*
 * Holds the details of one purchase, with camelCase accessors over fields that are partly
 * snake_case. sameWithGoogle has no accessor and is read only by toString.
 */
package com.drabevel.module_me.bean;

import java.util.List;

public class LocalPurchase {
    @Override
    public String toString() {
        // Prints every field except userId. String fields are quoted, and a null list, price or
        // flag value prints as null.
        return "LocalPurchase{" +
                "orderId='" + orderId + '\'' +
                ", account_signature='" + account_signature + '\'' +
                ", productIds=" + productIds +
                ", purchaseToken='" + purchaseToken + '\'' +
                ", real_price=" + real_price +
                ", currency='" + currency + '\'' +
                ", sameWithGoogle=" + sameWithGoogle +
                '}';
    }

    private boolean sameWithGoogle;

    private String orderId;

    private String account_signature;

    // 下单用户
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    private List<String> productIds;

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show through
     * getProductIds.
     */
    public void setProductIds(List<String> productIds) {
        this.productIds = productIds;
    }

    private String purchaseToken;

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    private Integer real_price;

    /**
     * The accessor is named in camelCase while its backing field stays real_price;
     * account_signature follows the same pattern.
     */
    public void setRealPrice(Integer real_price) {
        this.real_price = real_price;
    }

    public Integer getRealPrice() {
        return real_price;
    }

    private String currency;

    public String getCurrency() {
        return currency;
    }

    public void setAccountSignature(String account_signature) {
        this.account_signature = account_signature;
    }

    public String getAccountSignature() {
        return account_signature;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public List<String> getProductIds() {
        return productIds;
    }
}
