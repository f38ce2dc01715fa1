// Stand-in for the Google Play Billing library's SkuDetails (outside code that can't be had here).
package com.android.billingclient.api;

/** A product of the store's catalogue: its sku and its price as the store shows it. */
public class SkuDetails {

    private final String sku;
    private final String price;

    SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    /** The sku. */
    public String getSku() {
        return sku;
    }

    /** The price. */
    public String getPrice() {
        return price;
    }
}
