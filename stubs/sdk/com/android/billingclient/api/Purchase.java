// Stand-in for the Google Play Billing library's Purchase (outside code that can't be had here).
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/**
 * A purchase the store holds for the user. The store stand-in never makes one: only test code
 * creates a paid purchase and hands it to the store.
 */
public class Purchase {

    private final List<String> skus;
    private final String textToUpdatePurchaseItem;
    private final long purchaseTime;
    private final String buyMessage;
    private final String confirmMessage;
    private final String purchaseToken;

    public Purchase(String sku, String textToUpdatePurchaseItem, long purchaseTime,
            String buyMessage, String confirmMessage, String purchaseToken) {
        this.skus = Collections.singletonList(sku);
        this.textToUpdatePurchaseItem = textToUpdatePurchaseItem;
        this.purchaseTime = purchaseTime;
        this.buyMessage = buyMessage;
        this.confirmMessage = confirmMessage;
        this.purchaseToken = purchaseToken;
    }

    /** The skus bought. */
    public List<String> getSkus() {
        return skus;
    }

    public String a() {
        return textToUpdatePurchaseItem;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String b() {
        return buyMessage;
    }

    public String e() {
        return confirmMessage;
    }

    /** The token that names this purchase to the store (to consume it). */
    public String getPurchaseToken() {
        return purchaseToken;
    }
}
