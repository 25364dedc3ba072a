/*
 * Builds and drives the purchase popup that overlays the lessons menu. The constructor inflates
 * the layout once and keeps references to the message, cancel and purchase views. The fragment
 * then calls showError or showPurchaseOffer to move the popup out of its initial loading state.
 * The two shared name maps turn a product id into the wording of the offer.
 */
package com.talvevio.lessonsmenu;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvevio.R;
import com.talvevio.ui.OverlayPopup;
import com.talvevio.helper.Analytics;
import com.talvevio.helper.Dimens;
import com.talvevio.helper.ViewUtils;

import java.util.HashMap;

public class IapPopup extends OverlayPopup {

	private View popupView;
	private TextView messageText;
	private TextView cancelButton;
	private View purchaseContainer;

	/**
	 * Both maps are keyed by product id and hold one entry each, for tamil.consonants.
	 */
	public static final HashMap singularNames;
	public static final HashMap pluralNames;

	static {
		singularNames = new SingularNameMap();
		pluralNames = new PluralNameMap();
	}

	public IapPopup(Context context, View parent) {
		super(context, parent);
		addItem(createContainer(context));
	}

	private View createContainer(Context context) {

		// The popup box is 90% of the screen width and half its height; on a 1080x1920 screen that
		// is 972x960 pixels.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(9 * Dimens.screenWidth / 10,  Dimens.screenHeight / 2);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		popupView = inflater.inflate(R.layout.layout_iap_popup, null);

        messageText = (TextView) popupView.findViewById(R.id.message_text);
        messageText.setText("Loading...");

		purchaseContainer = popupView.findViewById(R.id.purchase_button_container);
		// INVISIBLE keeps the button's space in the layout while loading; showError later switches
		// it to GONE.
		purchaseContainer.setVisibility(View.INVISIBLE);

		cancelButton = (TextView) popupView.findViewById(R.id.cancel_purchase);
		cancelButton.setVisibility(View.GONE);
		cancelButton.setOnClickListener(new PopupCloseListener(this, context));

		View container = popupView.findViewById(R.id.popup_container);

		container.setLayoutParams(layoutParams);

		cancelButton.setPaintFlags(cancelButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG );
		ViewUtils.applyWoodBackground(context, container);
		ViewUtils.applyWoodBackground(context, popupView.findViewById(R.id.purchase_button));
		ViewUtils.setCopperplateFont(context, messageText);
		ViewUtils.setCopperplateFont(context, (TextView) popupView.findViewById(R.id.buy_text));
		ViewUtils.setCopperplateFont(context, cancelButton);


		return popupView;


	}

	public void showError(String message, String code) {

		// The code becomes the analytics action, and each error path in this package passes its
		// own code.
		Analytics.sendEvent(context, "iap", code);

		messageText.setText(message);
		purchaseContainer.setVisibility(View.GONE);
		cancelButton.setVisibility(View.VISIBLE);

	}

	public void showPurchaseOffer(String sku, String price, View.OnClickListener listener) {

		// For example, sku tamil.consonants and price 1.99 give "Learn consonant letters right
		// away by purchasing the consonants pack for 1.99"; an sku missing from the maps puts the
		// word null into the text.
		String category = (String) singularNames.get(sku) + " letters";
		String plural = (String) pluralNames.get(sku);

		String statusText = "Learn " + category + " right away by purchasing the "
				+ plural + " pack for " + price ;
        messageText.setText(statusText);

		purchaseContainer.setOnClickListener(listener);
		purchaseContainer.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.VISIBLE);
	}
}
