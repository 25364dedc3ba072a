/*
 * Runs the screenshot work off the UI thread: capture and save in the background, then share and
 * restore the button on the UI thread once saving has finished.
 */
package com.talvevio.draw;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.talvevio.helper.ViewUtils;

class ScreenshotTask extends AsyncTask {
    final ScreenshotSharer owner;
    final Activity activity;
    final View viewToCapture;
    final View overlay;
    final View button;

    ScreenshotTask(ScreenshotSharer owner,
                          Activity activity, View viewToCapture, View overlay, View button) {
        this.owner = owner;
        this.activity = activity;
        this.viewToCapture = viewToCapture;
        this.overlay = overlay;
        this.button = button;
    }

    /**
     * Runs on the worker thread; captureView waits for the UI thread to draw, so the saved file
     * holds the drawn image.
     */
    protected Void captureInBackground(Void... params) {
        Bitmap bm = ScreenshotSharer.captureView(activity, viewToCapture, overlay);
        owner.saveBitmap(bm, activity);
        return null;
    }

    protected void finish(Void result) {
        owner.shareImage(activity);
        ViewUtils.setViewAlpha(button, 1f);
        // The flag is cleared only here, after the chooser has been launched.
        ScreenshotSharer.sharing = false;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return captureInBackground((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        finish((Void) result);
    }
}
