/*
 * Fades a view to 80% of its alpha while pressed, then restores the alpha captured at press time
 * on release or cancel.
 */
package com.talvevio.helper;

import android.support.v4.view.ViewCompat;
import android.view.MotionEvent;
import android.view.View;

final class PressFadeListener implements View.OnTouchListener {
	
	final View view;
	private float savedAlpha;
	
	PressFadeListener(View view) {
		this.view = view;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		    case MotionEvent.ACTION_DOWN: {
		    	// Only this branch writes savedAlpha, so the value is 0 until the first press. For
		    	// example, 1.0 becomes 0.8 while pressed.
		    	savedAlpha = ViewCompat.getAlpha(view);
		    	ViewUtils.setViewAlpha(view, savedAlpha * 0.8f);
		    	break;
		    } case MotionEvent.ACTION_UP: {
		    	ViewUtils.setViewAlpha(view, savedAlpha);
		    	break;
		    } case MotionEvent.ACTION_CANCEL: {
		    	ViewUtils.setViewAlpha(view, savedAlpha);
		    	break;
		    }
		}
		return false;
	}
}
