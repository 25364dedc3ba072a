package com.talvevio.lessonsmenu;

import android.view.View;

import com.talvevio.util.Analytics;
import com.talvevio.util.SoundManager;

class BackClickListener implements View.OnClickListener {

	final LessonsMenuFragment fragment;

	BackClickListener(LessonsMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		SoundManager.getInstance(fragment.c()).playClick();
		Analytics.logEvent(fragment.c(), "lessons", "back");

		fragment.c().finish();
	}
}
