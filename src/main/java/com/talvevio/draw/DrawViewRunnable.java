/*
 * Draws a view into a canvas while an overlay is shown, so the overlay appears only in the
 * captured image.
 */
package com.talvevio.draw;

import android.graphics.Canvas;
import android.view.View;

final class DrawViewRunnable implements Runnable {
    final View overlay;
    final View viewToCapture;
    final Canvas canvas;

    DrawViewRunnable(View overlay, View viewToCapture, Canvas canvas) {
        this.overlay = overlay;
        this.viewToCapture = viewToCapture;
        this.canvas = canvas;
    }

    @Override
    public void run() {
        overlay.setVisibility(View.VISIBLE);
        viewToCapture.draw(canvas);
        // Leaves the overlay INVISIBLE afterwards, whatever its visibility was before.
        overlay.setVisibility(View.INVISIBLE);
    }
}
