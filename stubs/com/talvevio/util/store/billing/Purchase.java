/*
 * Stand-in for the store's record of one purchase.
 */
package com.talvevio.util.store.billing;

public class Purchase {

    private final String sku;
    private final int responseCode;

    Purchase(String sku, int responseCode) {
        this.sku = sku;
        this.responseCode = responseCode;
    }

    public String getSku() {
        return sku;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
