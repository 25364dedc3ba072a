package com.talvevio.lessonsmenu;

import android.content.Context;
import android.view.View;

import com.talvevio.util.Analytics;

class PopupCloseListener implements View.OnClickListener {

	final IapPopup popup;
	final Context context;

	PopupCloseListener(IapPopup popup, Context context) {
		this.popup = popup;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		Analytics.logEvent(context, "iap", "close_popup");
		popup.dismiss();
	}
}
