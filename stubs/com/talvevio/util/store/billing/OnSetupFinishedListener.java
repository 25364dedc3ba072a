/*
 * Stand-in for the store's callback of the same name.
 */
package com.talvevio.util.store.billing;

public interface OnSetupFinishedListener {
    void onSetupFinished(BillingResult result);
}
