package com.talvevio.util.store.billing;

/** The store account that the tests alone may set: which packs it owns. */
public final class StoreAccount {

    private StoreAccount() {
    }

    public static void own(String sku) {
        BillingClient.ownedSkus.add(sku);
    }

    public static void reset() {
        BillingClient.ownedSkus.clear();
    }
}
