/*
 * Handles the lessons menu back button: it plays the hit sound, logs a lessons/back analytics
 * event, then finishes the hosting activity, which closes the menu.
 */
package com.talvevio.lessonsmenu;

import android.view.View;

import com.talvevio.helper.Analytics;
import com.talvevio.helper.SoundManager;

class BackClickListener implements View.OnClickListener {

	final LessonsMenuFragment fragment;

	BackClickListener(LessonsMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		SoundManager.getInstance(fragment.getActivity()).playHit();
		Analytics.sendEvent(fragment.getActivity(), "lessons", "back");

		fragment.getActivity().finish();
	}
}
