/*
 * Shows the lesson categories as letter grids and sells locked categories through in-app billing.
 * onCreate loads the categories and the saved purchased ids, and onCreateView builds one grid per
 * category and registers the adapters of locked ones. onStart loads the billing key and starts
 * setup, and SetupListener then sets setupSucceeded or setupFailed. Tapping a locked letter opens
 * the popup and either checks ownership at once or, while setup is still running, parks the choice
 * for SetupListener to replay. onStop disposes the client, so each start sets it up again.
 */
package com.talvevio.lessonsmenu;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvevio.R;
import com.talvevio.draw.DrawActivity;
import com.talvevio.model.Level;
import com.talvevio.ui.BaseFragment;
import com.talvevio.helper.Analytics;
import com.talvevio.helper.ColorPrefs;
import com.talvevio.helper.Decryptor;
import com.talvevio.helper.Dimens;
import com.talvevio.helper.LetterLoader;
import com.talvevio.helper.SoundManager;
import com.talvevio.helper.ViewUtils;
import com.talvevio.util.store.billing.BillingClient;
import com.talvevio.util.store.billing.BillingException;
import com.talvevio.util.store.billing.Inventory;
import com.talvevio.util.store.billing.OnInventoryFinishedListener;
import com.talvevio.util.store.billing.OnPurchaseFinishedListener;
import com.talvevio.util.store.billing.OnSetupFinishedListener;
import com.talvevio.util.store.billing.SkuDetails;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

public class LessonsMenuFragment extends BaseFragment
		implements LetterSelectionListener{

	/**
	 * A static cache of the decrypted key, shared by every instance, so the asset is decrypted at
	 * most once per process after a success.
	 */
	public static String billingKey;
	private ArrayList categories;
	private LetterLoader lessonStore;
	IapPopup iapPopup;
	/**
	 * Maps a product id to the adapter of a locked category; InventoryListener, PurchaseListener
	 * and unlockOrPurchase look adapters up here to redraw cells after a purchase.
	 */
	Map cellAdapters;


	BillingClient billingClient;
	private boolean storeConnectFailed;
	boolean setupSucceeded;
	boolean setupFailed;
	ColorPrefs purchaseStorage;
	private Set purchasedSkus;
	/**
	 * Holds a locked letter tapped before setup finished; SetupListener replays it and clears it.
	 */
	String pendingCategory;
	String pendingLetter;

	OnPurchaseFinishedListener purchaseListener = new PurchaseListener(this);

	private String separator() {
		return "##";
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager
				= (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	private OnSetupFinishedListener createSetupListener() {
		return new SetupListener(this);
	}

	private String loadBillingKey() {

		// Decryption runs only while the cache is empty. Any exception is printed and swallowed,
		// so the method can return null, and onStart then skips creating the billing client.
		if (TextUtils.isEmpty(billingKey)) {
			try {
				InputStream keyStream = getActivity().getApplicationContext()
						.getAssets()
						.open("letters/bk.dat");

				byte[] data = IOUtils.toByteArray(keyStream);
				// The passphrase concatenates separator(), a fixed word and getBuildTag(), in that
				// order.
				Decryptor decryptor = new Decryptor(separator() + "tamil101" + getBuildTag());
				String decrypted = decryptor.decrypt(data);

				billingKey = new JSONObject(decrypted).getString( "key");

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return billingKey;
	}

	private String getBuildTag() {
		return Dimens.spareKey;
	}

	OnInventoryFinishedListener createInventoryListener(final ArrayList skus) {
		return new InventoryListener(this, skus);
	}

	private void launchDraw(String category, String letter) {

		SoundManager.getInstance(getActivity()).playHit();

		Intent intent = new Intent(getActivity(), DrawActivity.class);
		intent.putExtra("category", category);
		intent.putExtra("letter", letter);

		startActivity(intent);
	}

	private void queuePurchase(String category, String letter) {

		// The popup is shown before any branch, so it stays up with its loading text while a
		// selection waits for setup.
		iapPopup.show();

		// A success flag is checked before the failure flags. If no flag is set, setup is still
		// running and the letter is parked, and a later tap overwrites an earlier one.
		if (setupSucceeded) {
			unlockOrPurchase(category, letter);
		} else if (storeConnectFailed){
			iapPopup.showError("Unable to connect to Google Play Store.", "m_0_store");
		} else if (setupFailed) {
			iapPopup.showError("Unable to setup In-app Billing.", "m_0_setup");
		} else {
			pendingCategory = category;
			pendingLetter = letter;
		}
	}

	final void unlockOrPurchase(String category, String letter) {

        ArrayList skus = new ArrayList();
		// The first argument is looked up in Dimens.categoryIds to get the product id, and the
		// one-element list limits the query to that product.
		String sku = (String) Dimens.categoryIds.get(category);
		skus.add(sku);

		try {

			// This query is synchronous and includes details. A BillingException goes to the
			// catch, which picks the message by network state.
			Inventory inventory = billingClient.queryInventory(true, skus);
			if (inventory.hasPurchase(sku)) {

				purchaseStorage.addPurchasedSku(sku);

                LetterCellAdapter cellAdapter = (LetterCellAdapter) cellAdapters.get(sku);
                if (cellAdapter != null) {
                    cellAdapter.markUnlocked();
					iapPopup.dismiss();
                    launchDraw(category, letter);
                }

                // It returns even when no adapter is registered, which leaves the popup open; the
                // sku is still saved.
                return;
			}

			SkuDetails skuDetails = inventory.getSkuDetails(sku);

			if (skuDetails != null) {

				String returnedSku = skuDetails.getSku();
				String price = skuDetails.getPrice();

				// If the sku or the price is empty, nothing is shown and the popup keeps its
				// current text.
				if (!(TextUtils.isEmpty(returnedSku) || TextUtils.isEmpty(price))) {

					iapPopup.showPurchaseOffer(returnedSku, price,
							new PurchaseClickListener(this, returnedSku));

					Analytics.sendEvent(getActivity(), "iap", "m_purchase");
				}

			} else {
				iapPopup.showError("Unable to load. Please try again later.", "m_0_sku");
			}

		} catch (BillingException e) {

			e.printStackTrace();

			if (!isNetworkAvailable()) {
				iapPopup.showError("Please connect to the internet and try again.", "m_0_network");
			} else {
				iapPopup.showError("Something went wrong. Please try again later.", "m_0_query");
			}

		}
	}

	@Override
	public boolean isBackAllowed() {
		// The popup's toggle result decides whether the activity may handle the back key.
		return iapPopup.toggle();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {


		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_lessons_menu, container, false);
		ViewGroup scrollLayout = (ViewGroup) rootView.findViewById(R.id.scroll_layout);


		Iterator itr = categories.iterator();

		while (itr.hasNext()) {

			Level level = (Level) itr.next();

			View header = inflater.inflate(R.layout.lessons_category, container, false);
			scrollLayout.addView(header);

			TextView headerText = (TextView) header.findViewById(R.id.category_header);
			headerText.setText(level.name);

			ViewUtils.setCopperplateFont(getActivity(), headerText);

			// Check if already bought
			String sku = (String) Dimens.categoryIds.get(level.name);

			// A saved purchase of the category's product marks the level completed before its
			// adapter is built.
			level.completed = purchasedSkus.contains(sku);

			LetterCellAdapter adapter = new LetterCellAdapter(getActivity(), level, this);
			MyGridView gridview = (MyGridView) header.findViewById(R.id.gridview);
			gridview.setAdapter(adapter);

			// Only levels that are not unlocked are registered, so purchase callbacks find no
			// adapter for the others.
			if (!level.unlocked) {
				cellAdapters.put(sku, adapter);
			}

			LinearLayout backButton = (LinearLayout) rootView.findViewById(R.id.back_button_view);
			ViewUtils.attachPressHighlight(backButton);

			backButton.setOnClickListener(new BackClickListener(this));
		}

		iapPopup = new IapPopup(getActivity(), rootView);

		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Pass on the activity result to the helper for handling
		if (billingClient != null && !billingClient.handleActivityResult(requestCode, resultCode, data)) {
			// This is reached only when a billing client exists and did not handle the result;
			// with no client, the result is not passed to super either.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onLetterSelected(String category, String letter, boolean unlocked) {

		// The analytics label joins category and letter; for example, c1 and a give c1_a.
		String message = category + "_" + letter;

        if (unlocked) {

			Analytics.sendEventWithLabel(getActivity(), "lessons", "letter_u", message);
            launchDraw(category, letter);

        } else {

			Analytics.sendEventWithLabel(getActivity(), "lessons", "letter_l", message);
            queuePurchase(category, letter);
        }
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.initWithScreenName(savedInstanceState, "lessons_menu");

		// Categories and purchased ids are read once here, and onCreateView uses them to set each
		// level's completed flag.
		purchaseStorage = new ColorPrefs(getActivity().getApplicationContext());
		lessonStore = new LetterLoader(getActivity().getApplicationContext());

		categories = lessonStore.getCategories();
		purchasedSkus = new ColorPrefs(getActivity().getApplicationContext()).getPurchasedSkus();

		cellAdapters = new HashMap();
	}

	@Override
	public void onStart() {

		super.onStart();
		String key = loadBillingKey();

		if (key != null) {
			billingClient = new BillingClient(getActivity(), key);
			try {
				billingClient.startSetup(createSetupListener());
			} catch (Exception e) {
				Analytics.sendEvent(getActivity(), "iap", "0_store");
				// Only a synchronous throw from startSetup sets this flag; setup failures reported
				// later reach SetupListener and set setupFailed.
				storeConnectFailed = true;
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (billingClient != null) {
			billingClient.dispose();
			billingClient = null;
		}
	}
}
