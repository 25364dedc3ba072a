/*
 * Closes the purchase popup from its cancel link, logging an iap/close_popup analytics event
 * first.
 */
package com.talvevio.lessonsmenu;

import android.content.Context;
import android.view.View;

import com.talvevio.helper.Analytics;

class PopupCloseListener implements View.OnClickListener {

	final IapPopup popup;
	final Context context;

	PopupCloseListener(IapPopup popup, Context context) {
		this.popup = popup;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		Analytics.sendEvent(context, "iap", "close_popup");
		popup.dismiss();
	}
}
