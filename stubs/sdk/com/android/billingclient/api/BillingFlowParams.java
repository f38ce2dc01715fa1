// Stand-in for the Google Play Billing library's billing flow parameters (outside code that can't be had here).
package com.android.billingclient.api;

/** What a billing flow is launched for: the product to buy. */
public class d_2 {

    final SkuDetails skuDetails;

    private d_2(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {

        private SkuDetails skuDetails;

        public Builder b(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public d_2 a() {
            return new d_2(skuDetails);
        }
    }
}
