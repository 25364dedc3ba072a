/*
 * Handles taps on a neighbouring letter preview: it logs the given analytics action and opens the
 * named letter in a new fragment.
 */
package com.talvevio.draw;

import android.view.View;

import com.talvevio.helper.Analytics;

class LetterClickListener implements View.OnClickListener {
    final DrawFragment fragment;
    final String eventName;
    final String letterName;

    LetterClickListener(DrawFragment fragment, String clickEvent, String letterName) {
        this.fragment = fragment;
        this.eventName = clickEvent;
        this.letterName = letterName;
    }

    @Override
    public void onClick(View view) {
        Analytics.sendEvent(fragment.getActivity(), "draw", eventName);
        // letterName is non-null here, because DrawFragment only attaches this listener when the
        // neighbour exists.
        fragment.openLetter(letterName);
    }
}
