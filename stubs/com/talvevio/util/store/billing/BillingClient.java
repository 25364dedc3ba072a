/*
 * Stand-in for the in-app store, which cannot be had here. It sets up, lists every SKU asked for
 * with a price, fails a query while the device has no active network, and answers unpaid: no SKU
 * is owned and every purchase flow ends unsuccessful. Results are handed back on the main thread,
 * as the store's service answers. Only the members that the app calls are here.
 */
package com.talvevio.util.store.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BillingClient {

    static final int RESULT_OK = 0;
    static final int RESULT_USER_CANCELED = 1;
    static final int RESULT_ERROR = 6;
    static final String PRICE = "$0.99";

    /** SKUs owned by the account; the stand-in marks none itself. */
    static final Set<String> ownedSkus = new HashSet<>();

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean setupDone;
    private boolean disposed;

    public BillingClient(Context context, String key) {
        this.context = context;
    }

    public void startSetup(final OnSetupFinishedListener listener) {
        handler.post(() -> {
            if (!disposed) {
                setupDone = true;
                listener.onSetupFinished(new BillingResult(RESULT_OK, "Setup successful."));
            }
        });
    }

    public Inventory queryInventory(boolean querySkuDetails, List skus) throws BillingException {
        if (!setupDone || disposed) {
            throw new BillingException(new BillingResult(RESULT_ERROR, "Billing is not set up."));
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            throw new BillingException(new BillingResult(RESULT_ERROR, "No network connection."));
        }
        Map<String, Purchase> purchases = new HashMap<>();
        Map<String, SkuDetails> details = new HashMap<>();
        for (Object item : skus) {
            String sku = (String) item;
            if (ownedSkus.contains(sku)) {
                purchases.put(sku, new Purchase(sku, RESULT_OK));
            }
            if (querySkuDetails) {
                details.put(sku, new SkuDetails(sku, PRICE));
            }
        }
        return new Inventory(purchases, details);
    }

    public void queryInventoryAsync(final boolean querySkuDetails, final List skus,
                                    final OnInventoryFinishedListener listener) {
        handler.post(() -> {
            if (disposed) {
                return;
            }
            try {
                Inventory inventory = queryInventory(querySkuDetails, skus);
                listener.onInventoryFinished(new BillingResult(RESULT_OK, "Inventory refreshed."), inventory);
            } catch (BillingException e) {
                listener.onInventoryFinished(e.getResult(), null);
            }
        });
    }

    /** The stand-in takes no payment, so the flow ends as cancelled, with no purchase. */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   final OnPurchaseFinishedListener listener) {
        handler.post(() -> {
            if (!disposed) {
                listener.onPurchaseFinished(new BillingResult(RESULT_USER_CANCELED, "Purchase not completed."), null);
            }
        });
    }

    /** No purchase flow starts an activity here, so no result is this client's to handle. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        disposed = true;
    }
}
