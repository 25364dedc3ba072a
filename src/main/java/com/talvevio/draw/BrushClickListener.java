/*
 * Opens the colour palette popup when the brush button is tapped, after the hit sound and a
 * "draw"/"brush" analytics event.
 */
package com.talvevio.draw;

import android.view.View;

import com.talvevio.helper.Analytics;
import com.talvevio.helper.SoundManager;

class BrushClickListener implements View.OnClickListener {
    final DrawFragment fragment;

    BrushClickListener(DrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SoundManager.getInstance(fragment.getActivity()).playHit();
        Analytics.sendEvent(fragment.getActivity(), "draw", "brush");
        // palette is assigned in DrawFragment.startGame, so this listener only works once the
        // fragment's view has been created.
        fragment.palette.show();
    }
}
