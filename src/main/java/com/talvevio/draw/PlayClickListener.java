/*
 * Replays the current letter's sound when the play button is tapped and logs a
 * "draw"/"play_letter" event.
 */
package com.talvevio.draw;

import android.view.View;

import com.talvevio.helper.Analytics;
import com.talvevio.helper.SoundManager;

class PlayClickListener implements View.OnClickListener {
    final DrawFragment fragment;

    PlayClickListener(DrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Passes true, where the automatic playback in DrawFragment.onActivityCreated passes
        // false.
        SoundManager.getInstance(fragment.getActivity()).playLetter(fragment.letter.id, fragment.letter.title, true);
        Analytics.sendEvent(fragment.getActivity(), "draw", "play_letter");
    }
}
