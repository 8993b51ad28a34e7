// Stand-in for Amazon IAP's UserDataResponse: an answer type of PurchasingListener; the stand-in service never sends one.
package com.amazon.device.iap.model;

public final class UserDataResponse {
    private UserDataResponse() {
    }
}
