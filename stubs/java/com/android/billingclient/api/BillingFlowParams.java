// Stand-in for the Play Billing library's BillingFlowParams: what a purchase flow would buy (SKU, type, replaced subscription).
package com.android.billingclient.api;

/**
 * Carries the SKU, type, replaced SKU and proration mode set on the builder into a purchase flow;
 * anything not set stays null or zero.
 */
public class BillingFlowParams {
    private final String sku;
    private final String skuType;
    private final String oldSku;
    private final int replaceSkusProrationMode;

    private BillingFlowParams(Builder builder) {
        this.sku = builder.sku;
        this.skuType = builder.skuType;
        this.oldSku = builder.oldSku;
        this.replaceSkusProrationMode = builder.replaceSkusProrationMode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSku() {
        return sku;
    }

    public String getSkuType() {
        return skuType;
    }

    public String getOldSku() {
        return oldSku;
    }

    public int getReplaceSkusProrationMode() {
        return replaceSkusProrationMode;
    }

    public static class Builder {
        private String sku;
        private String skuType;
        private String oldSku;
        private int replaceSkusProrationMode;

        public Builder setSku(String sku) {
            this.sku = sku;
            return this;
        }

        public Builder setType(String skuType) {
            this.skuType = skuType;
            return this;
        }

        public Builder setOldSku(String oldSku) {
            this.oldSku = oldSku;
            return this;
        }

        public Builder setReplaceSkusProrationMode(int replaceSkusProrationMode) {
            this.replaceSkusProrationMode = replaceSkusProrationMode;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(this);
        }
    }
}
