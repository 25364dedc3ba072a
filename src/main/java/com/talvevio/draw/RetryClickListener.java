package com.talvevio.draw;

import android.view.View;

import com.talvevio.util.Analytics;
import com.talvevio.util.SoundManager;

/**
 * Restarts the current letter by opening it again by its own title.
 */
class RetryClickListener implements View.OnClickListener {
    final DrawFragment fragment;

    RetryClickListener(DrawFragment drawfragment) {
        this.fragment = drawfragment;
    }

    @Override
    public void onClick(View view) {
        SoundManager.from(fragment.getActivity()).playClick();
        Analytics.logEvent(fragment.getActivity(), "draw", "retry");

        //  recreate fragment to force reset
        fragment.openLetter(fragment.letter.title);
    }
}
