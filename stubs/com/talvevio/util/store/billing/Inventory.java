/*
 * Stand-in for the store's inventory: the purchases owned and the details of the SKUs asked for.
 */
package com.talvevio.util.store.billing;

import java.util.Map;

public class Inventory {

    private final Map<String, Purchase> purchases;
    private final Map<String, SkuDetails> skuDetails;

    Inventory(Map<String, Purchase> purchases, Map<String, SkuDetails> skuDetails) {
        this.purchases = purchases;
        this.skuDetails = skuDetails;
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    public SkuDetails getSkuDetails(String sku) {
        return skuDetails.get(sku);
    }
}
