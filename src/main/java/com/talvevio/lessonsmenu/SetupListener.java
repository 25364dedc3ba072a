/*
 * Records the billing setup outcome on the fragment. On success it starts a background ownership
 * check of every product id in Dimens.categoryIds and replays any letter tapped while setup was
 * running.
 */
package com.talvevio.lessonsmenu;

import java.util.ArrayList;

import com.talvevio.helper.Analytics;
import com.talvevio.helper.Dimens;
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
			Analytics.sendEvent(fragment.getActivity(), "iap", "0_setup");
			fragment.setupFailed = true;
		} else {

			fragment.setupSucceeded = true;

			ArrayList skuList = new ArrayList();
			skuList.addAll(Dimens.categoryIds.values());

			fragment.billingClient.queryInventoryAsync(
					false,
					skuList,
					fragment.createInventoryListener(skuList));

			// Both fields must be set. They are cleared after the replay, so a later tap goes
			// through the setupSucceeded branch of queuePurchase instead.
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
