/*
 * Handles the draw screen's back button by playing the hit sound, logging a "draw"/"back"
 * analytics event and then finishing the hosting activity.
 */
package com.talvevio.draw;

import android.view.View;

import com.talvevio.helper.Analytics;
import com.talvevio.helper.SoundManager;

class BackClickListener implements View.OnClickListener {
    final DrawFragment fragment;

    BackClickListener(DrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SoundManager.getInstance(fragment.getActivity()).playHit();
        Analytics.sendEvent(fragment.getActivity(), "draw", "back");
        // Finishing the activity closes the whole draw screen, not just this fragment, so the
        // fragment's isBackAllowed check is not consulted here.
        fragment.getActivity().finish();
    }
}
