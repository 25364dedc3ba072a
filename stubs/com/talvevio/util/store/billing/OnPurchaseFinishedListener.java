/*
 * Stand-in for the store's callback of the same name.
 */
package com.talvevio.util.store.billing;

public interface OnPurchaseFinishedListener {
    void onPurchaseFinished(BillingResult result, Purchase purchase);
}
