/*
 * Stand-in for the store's failure of a call, carrying its result.
 */
package com.talvevio.util.store.billing;

public class BillingException extends Exception {

    private final BillingResult result;

    BillingException(BillingResult result) {
        super(result.toString());
        this.result = result;
    }

    BillingResult getResult() {
        return result;
    }
}
