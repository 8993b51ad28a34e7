// Stand-in for the Play Billing library's SkuDetails: a product's price read from its JSON (the stand-in store lists none).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads SKU, price, micros and currency from the JSON; missing keys give empty strings or zero.
 */
public class SkuDetails {
    private final String originalJson;
    private final String sku;
    private final String price;
    private final long priceAmountMicros;
    private final String priceCurrencyCode;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        JSONObject json = new JSONObject(jsonSkuDetails);
        this.originalJson = jsonSkuDetails;
        this.sku = json.optString("productId");
        this.price = json.optString("price");
        this.priceAmountMicros = json.optLong("price_amount_micros");
        this.priceCurrencyCode = json.optString("price_currency_code");
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }
}
