/*
 * Restarts the current letter when the retry button is tapped, after the hit sound and a
 * "draw"/"retry" event.
 */
package com.talvevio.draw;

import android.view.View;

import com.talvevio.helper.Analytics;
import com.talvevio.helper.SoundManager;

class RetryClickListener implements View.OnClickListener {
    final DrawFragment fragment;

    RetryClickListener(DrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SoundManager.getInstance(fragment.getActivity()).playHit();
        Analytics.sendEvent(fragment.getActivity(), "draw", "retry");

        //  recreate fragment to force reset
        fragment.openLetter(fragment.letter.title);
    }
}
