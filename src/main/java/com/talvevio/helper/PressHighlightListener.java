/*
 * Tints the view's background translucent black on press and makes it transparent on release or
 * cancel, replacing any background it had.
 */
package com.talvevio.helper;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

final class PressHighlightListener implements View.OnTouchListener {
	
	final View view;
	
	PressHighlightListener(View view) {
		this.view = view;
	}
	
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		    case MotionEvent.ACTION_DOWN: {
		    	view.setBackgroundColor(Color.argb(50, 0, 0, 0));
		    	break;
		    } case MotionEvent.ACTION_UP: {
		    	view.setBackgroundColor(Color.TRANSPARENT);
		    	break;
		    } case MotionEvent.ACTION_CANCEL: {
		    	view.setBackgroundColor(Color.TRANSPARENT);
		    	break;
		    }
		}
		// Returning false lets the view's own handling run. That handling must consume the down
		// event for up and cancel to reach this listener.
		return false;
	}
}
