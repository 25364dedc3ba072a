/*
 * Handles the share button by playing the hit sound, logging a "draw"/"share" event and asking
 * ScreenshotSharer to capture and share the drawing screen.
 */
package com.talvevio.draw;

import android.view.View;

import com.talvevio.R;
import com.talvevio.helper.Analytics;
import com.talvevio.helper.SoundManager;

class ShareClickListener implements View.OnClickListener {
    final DrawFragment fragment;
    /**
     * Root view of the fragment layout, not the button that was tapped.
     */
    final View view;
    final View shareButtonView;

    ShareClickListener(DrawFragment fragment, View view, View shareButtonView) {
        this.fragment = fragment;
        this.view = view;
        this.shareButtonView = shareButtonView;
    }

    @Override
    public void onClick(View view) {
        SoundManager.getInstance(fragment.getActivity()).playHit();
        Analytics.sendEvent(fragment.getActivity(), "draw", "share");

        // The share link layout is looked up in the activity as a whole, not inside the fragment
        // view.
        View shareLinkLayout = fragment.getActivity().findViewById(R.id.share_link_layout);
        // this.view is needed because the onClick parameter, the tapped view, shadows the field.
        new ScreenshotSharer().takeScreenshot(fragment.getActivity(), this.view,
                shareButtonView, shareLinkLayout);
    }
}
