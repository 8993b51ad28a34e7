/*
 * Handles a Google Play Billing SKU details query for a premium screen. After checking that the
 * fragment is still usable, a success code with a non-empty list makes each SkuDetails be matched
 * against the monthly, six-month and twelve-month SKUs from getSkuForPeriod. It is serialized to
 * JSON with the fragment's Gson and stored in the matching SessionManager slot. updatePrices then
 * runs once. A non-zero code shows a snackbar with the billing manager's message, and any
 * throwable is caught and printed.
 */
package unnamed;

import android.util.Log;

import com.google.gson.Gson;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public class SubscriptionQueryListener implements SkuDetailsResponseListener {
    public final PremiumFragment fragment;

    public SubscriptionQueryListener(PremiumFragment h) {
        fragment = h;
    }

    @Override
    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
        Log.i(PremiumFragment.logTag, "Fetched onSkuDetail with responseCode" + responseCode + "\tskuDetailsList; " + skuDetailsList);
        String sku;
        String price;
        String currency;

        long amountMicros;
        float pricePerMonth;

        try {
            // A result that arrives after the activity is gone or the fragment is detached is
            // ignored.
            if (!ActivityUtils.isActivityAlive(fragment.baseActivity) || !fragment.isAdded()) {
                return;
            }

            // Response code 0 is billing success.
            if (responseCode == 0) {
                if (skuDetailsList != null && skuDetailsList.size() > 0) {
                    // The Gson instance is created lazily and kept on the fragment for later
                    // calls.
                    if (fragment.gson == null) {
                        fragment.gson = new Gson();
                    }
                    for (SkuDetails priceInfo : skuDetailsList) {
                        Log.e(PremiumFragment.logTag, "skuDetails : " + priceInfo);
                        // Null entries are skipped, and an SKU that matches none of the three
                        // periods is logged and not stored.
                        if (priceInfo != null) {
                            sku = priceInfo.getSku();
                            price = priceInfo.getPrice();
                            currency = priceInfo.getPriceCurrencyCode();

                            amountMicros = priceInfo.getPriceAmountMicros();
                            // The branches are checked in order 1, 2, 3, and the first SKU that
                            // matches decides which slot is written.
                            if (fragment.getSkuForPeriod(1).equals(sku)) {
                                // This is long division before the float conversion, so 59990000
                                // micros gives 59.
                                pricePerMonth = amountMicros / 1000000L;
                                Log.e(PremiumFragment.logTag, "MONTHLY Currant Price : " + price);
                                Log.e(PremiumFragment.logTag, "MONTHLY Currant price_amount_micros : " + amountMicros);
                                Log.e(PremiumFragment.logTag, "MONTHLY Currant price_per_month : " + pricePerMonth);
                                Log.e(PremiumFragment.logTag, "MONTHLY Currant Currency : " + currency);
                                SessionManager.getInstance().setMonthlyInfo(fragment.gson.toJson(priceInfo));
                            } else if (fragment.getSkuForPeriod(2).equals(sku)) {
                                // Per-month figure for six months. For example, 59990000 / 1000000
                                // = 59, then 59 / 6 = 9 in whole numbers.
                                pricePerMonth = amountMicros / 1000000L / 6L;
                                Log.e(PremiumFragment.logTag, "SIX_MONTHLY Currant Price : " + price);
                                Log.e(PremiumFragment.logTag, "SIX_MONTHLY Currant price_amount_micros : " + amountMicros);
                                Log.e(PremiumFragment.logTag, "SIX_MONTHLY Currant price_per_month : " + pricePerMonth);
                                Log.e(PremiumFragment.logTag, "SIX_MONTHLY Currant Currency : " + currency);
                                SessionManager.getInstance().setSixMonthlyInfo(fragment.gson.toJson(priceInfo));
                            } else if (fragment.getSkuForPeriod(3).equals(sku)) {
                                // Same as above over twelve months, so 59 becomes 4.
                                pricePerMonth = amountMicros / 1000000L / 12L;
                                Log.e(PremiumFragment.logTag, "TWELVE_MONTHLY Currant Price : " + price);
                                Log.e(PremiumFragment.logTag, "TWELVE_MONTHLY Currant price_amount_micros : " + amountMicros);
                                Log.e(PremiumFragment.logTag, "TWELVE_MONTHLY Currant price_per_month : " + pricePerMonth);
                                Log.e(PremiumFragment.logTag, "TWELVE_MONTHLY Currant Currency : " + currency);
                                SessionManager.getInstance().setTwelveMonthlyInfo(fragment.gson.toJson(priceInfo));
                            }
                        }
                    }

                    // This runs once after the whole list is stored, so the UI reads the newly
                    // saved values.
                    fragment.updatePrices();
                } else {
                    Log.e(PremiumFragment.logTag, "skuDetailsList is null");
                }
            } else {
                // The message comes from the billing manager for this code, and nothing is stored.
                fragment.showSnackbar(fragment.mBillingManager.getErrorMessage(responseCode));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
