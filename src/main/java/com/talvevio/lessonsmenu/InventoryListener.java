/*
 * Receives the asynchronous inventory result that starts after billing setup, unlocks the grid of
 * each owned product and saves the owned set.
 */
package com.talvevio.lessonsmenu;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import com.talvevio.util.store.billing.BillingResult;
import com.talvevio.util.store.billing.Inventory;
import com.talvevio.util.store.billing.OnInventoryFinishedListener;

class InventoryListener implements OnInventoryFinishedListener {

	final LessonsMenuFragment fragment;
	final ArrayList skus;

	InventoryListener(LessonsMenuFragment fragment, ArrayList skus) {
		this.fragment = fragment;
		this.skus = skus;
	}

	@Override
	public void onInventoryFinished(BillingResult result, Inventory inv) {
		// On failure nothing is changed or saved. An owned sku whose level was already unlocked
		// has no adapter, so it is saved but nothing is redrawn.
		if (result.isSuccess()) {

			HashSet purchases = new HashSet();

			Iterator itr = skus.iterator();
			while (itr.hasNext()) {
				String sku = (String) itr.next();

				if (inv.hasPurchase(sku)) {

					LetterCellAdapter cellAdapter
							= (LetterCellAdapter) fragment.cellAdapters.get(sku);

					if (cellAdapter != null) {
						cellAdapter.markUnlocked();
					}

					purchases.add(sku);
				}
			}
			fragment.purchaseStorage.savePurchasedSkus(purchases);
		}
	}
}
