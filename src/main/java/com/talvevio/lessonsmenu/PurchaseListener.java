/*
 * Handles the end of a purchase flow launched from the popup: it unlocks the bought category and
 * closes the popup, or shows an error.
 */
package com.talvevio.lessonsmenu;

import com.talvevio.helper.Analytics;
import com.talvevio.util.store.billing.BillingResult;
import com.talvevio.util.store.billing.OnPurchaseFinishedListener;
import com.talvevio.util.store.billing.Purchase;

class PurchaseListener implements OnPurchaseFinishedListener {

	final LessonsMenuFragment fragment;

	PurchaseListener(LessonsMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPurchaseFinished(BillingResult result, Purchase purchase) {

		// Response code 0 is required as well as success. The sku is saved only when its adapter
		// is registered, but the popup closes either way.
		if (result.isSuccess() && purchase != null && purchase.getResponseCode() == 0) {

			String sku = purchase.getSku();

			LetterCellAdapter cellAdapter = (LetterCellAdapter) fragment.cellAdapters.get(sku);
			if (cellAdapter != null) {
				cellAdapter.markUnlocked();
				fragment.purchaseStorage.addPurchasedSku(sku);
			}

			fragment.iapPopup.dismiss();
			Analytics.sendEvent(fragment.getActivity(), "iap", "1_purchase");

		} else {
			fragment.iapPopup.showError("Purchase was unsuccessful. Please try again later.",
					"m_0_purchase");
		}
	}
}
