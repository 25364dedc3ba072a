package com.talvevio.lessonsmenu;

import android.view.View;

import com.talvevio.helper.Analytics;

/**
 * Purchase action for the purchase popup
 *
 **/
class PurchaseClickListener implements View.OnClickListener {

	final LessonsMenuFragment fragment;
	final String sku;

	PurchaseClickListener(LessonsMenuFragment fragment, String sku) {
		this.fragment = fragment;
		this.sku = sku;
	}

	@Override
	public void onClick(View v) {

		Analytics.sendEvent(fragment.getActivity(), "lessons", "purchase");

		// 1001 is the request code of the purchase flow
		fragment.billingClient.launchPurchaseFlow(
				fragment.getActivity(),
				sku,
				1001,
				fragment.purchaseListener);
	}
}
