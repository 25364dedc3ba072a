/*
 * Swallows clicks on popup content so they do not reach the backdrop, which would dismiss the
 * OverlayPopup.
 */
package com.talvevio.ui;

import android.view.View;

class ContentClickListener implements View.OnClickListener {
    final OverlayPopup owner;

    ContentClickListener(OverlayPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // avoid dismissing when you click on content
    }
}
