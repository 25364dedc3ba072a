package com.talvevio.lessonsmenu;

import java.util.ArrayList;

import com.talvevio.util.Analytics;
import com.talvevio.util.Dimens;
import com.talvevio.util.store.billing.BillingResult;
import com.talvevio.util.store.billing.OnSetupFinishedListener;

/**
 * Callback to receive the In-app Billing setup status.
 */
class SetupListener implements OnSetupFinishedListener {

	final LessonsMenuFragment fragment;

	SetupListener(LessonsMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSetupFinished(BillingResult result) {

		if (result.isFailure()) {
			Analytics.logEvent(fragment.c(), "iap", "0_setup");
			fragment.setupFailed = true;
		} else {

			fragment.setupSucceeded = true;

			ArrayList skuList = new ArrayList();
			skuList.addAll(Dimens.skuByCategory.values());

			fragment.billingClient.queryInventoryAsync(
					false,
					skuList,
					fragment.createInventoryListener(skuList));

			if (fragment.pendingCategory != null && fragment.pendingLetter != null) {

				fragment.unlockOrPurchase(
						new String(fragment.pendingCategory),
						new String(fragment.pendingLetter));

				fragment.pendingCategory = null;
				fragment.pendingLetter = null;
			}
		}
	}
}
