package com.talvevio.draw;

import android.view.View;

import com.talvevio.util.Analytics;
import com.talvevio.util.SoundManager;

/**
 * Opens the colour palette popup; palette is created in startGame, so it is set before any click.
 */
class BrushClickListener implements View.OnClickListener {
    final DrawFragment fragment;

    BrushClickListener(DrawFragment drawfragment) {
        this.fragment = drawfragment;
    }

    @Override
    public void onClick(View view) {
        SoundManager.from(fragment.getActivity()).playClick();
        Analytics.logEvent(fragment.getActivity(), "draw", "brush");
        // Relies on palette having been created when the view was set up.
        fragment.palette.show();
    }
}
