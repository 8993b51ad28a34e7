// Stand-in for the Play Billing library's SkuDetailsParams: which SKUs of which type a price query asks for.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a query's SKU type and its SKU list, copied when set and empty if never set.
 */
public class SkuDetailsParams {
    private final List<String> skusList;
    private final String skuType;

    private SkuDetailsParams(Builder builder) {
        this.skusList = builder.skusList;
        this.skuType = builder.skuType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<String> getSkusList() {
        return skusList;
    }

    public String getSkuType() {
        return skuType;
    }

    public static class Builder {
        private List<String> skusList = new ArrayList<>();
        private String skuType;

        public Builder setSkusList(List<String> skusList) {
            this.skusList = new ArrayList<>(skusList);
            return this;
        }

        public Builder setType(String skuType) {
            this.skuType = skuType;
            return this;
        }

        public SkuDetailsParams build() {
            return new SkuDetailsParams(this);
        }
    }
}
