/*
 * Closes its OverlayPopup when the backdrop container is clicked.
 */
package com.talvevio.ui;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final OverlayPopup owner;

    DismissClickListener(OverlayPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
