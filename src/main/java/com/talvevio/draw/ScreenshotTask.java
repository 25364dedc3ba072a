package com.talvevio.draw;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.talvevio.helper.ViewUtils;

/**
 * Captures and saves off the UI thread, then shares and restores the button on it.
 */
class ScreenshotTask extends AsyncTask {
    final ScreenshotSharer owner;
    final Activity activity;
    final View viewToCapture;
    final View overlay;
    final View button;

    ScreenshotTask(ScreenshotSharer screenshotsharer,
                          Activity activity, View viewToCapture, View overlay, View button) {
        owner = screenshotsharer;
        this.activity = activity;
        this.viewToCapture = viewToCapture;
        this.overlay = overlay;
        this.button = button;
    }

    protected Void captureInBackground(Void... avoid) {
        Bitmap bm = ScreenshotSharer.captureView(activity, viewToCapture, overlay);
        owner.saveBitmap(bm, activity);
        return null;
    }

    protected void finish(Void avoid) {
        owner.shareImage(activity);
        ViewUtils.setViewAlpha(button, 1f);
        // Reset only after sharing starts, so a new capture cannot overwrite the file first.
        ScreenshotSharer.sharing = false;
    }

    /**
     * Raw AsyncTask types, so these overrides pass through to the typed helpers.
     */
    @Override
    protected Object doInBackground(Object[] aobj) {
        return captureInBackground((Void[])aobj);
    }

    @Override
    protected void onPostExecute(Object obj) {
        finish((Void)obj);
    }
}
