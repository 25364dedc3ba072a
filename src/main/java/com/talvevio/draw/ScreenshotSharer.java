/*
 * Captures a view into a bitmap, saves it as a PNG in the app's external files directory and
 * offers it through a share chooser. takeScreenshot starts a background task that calls
 * captureView and saveBitmap, then shareImage on the UI thread. The static sharing flag, set here
 * and cleared by that task, ignores further requests while one is running.
 */
package com.talvevio.draw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;

import com.talvevio.helper.ViewUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.FutureTask;

public class ScreenshotSharer {

    /**
     * Static, so it is shared across instances and only one screenshot runs at a time in the
     * process.
     */
    static boolean sharing = false;

	public static Bitmap captureView(Activity activity, View viewToCapture, View overlay) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Measures with EXACTLY at the screen size, so the bitmap matches the display in pixels
        // whatever the view's own layout params ask.
        viewToCapture.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        viewToCapture.layout(0, 0, viewToCapture.getMeasuredWidth(), viewToCapture.getMeasuredHeight());
        Bitmap bm = Bitmap.createBitmap(viewToCapture.getMeasuredWidth(), viewToCapture.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        // drawing has to happen on the UI thread; wait for it so the bitmap is drawn when returned
        FutureTask<Void> draw = new FutureTask<Void>(new DrawViewRunnable(overlay, viewToCapture, canvas), null);
        activity.runOnUiThread(draw);
        try {
            // Blocks the calling thread until the UI thread has drawn; if waiting fails, the
            // exception is printed and the bitmap is still returned, possibly undrawn.
            draw.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
	}

    final void shareImage(Context context) {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        File file = new File(screenshotPath(context));
        Uri uri = Uri.fromFile(file);

        share.setType("image/png");
        share.putExtra(android.content.Intent.EXTRA_STREAM, uri);
        share.putExtra(android.content.Intent.EXTRA_TEXT, "I'm learning to write Tamil alphabets with Tamil 101 app. Try it out! http://letters-app.example");
        share.putExtra(android.content.Intent.EXTRA_SUBJECT, "Tamil 101 - Learn to write");
        context.startActivity(Intent.createChooser(share, "Share Via"));
    }

    final void saveBitmap(Bitmap screenshot, Context context) {
        File file = new File(screenshotPath(context));
        OutputStream fout = null;
        try {
            fout = new FileOutputStream(file);
            screenshot.compress(Bitmap.CompressFormat.PNG, 90, fout);
            fout.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fout.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String screenshotPath(Context context) {
        // The same file name is reused, so each screenshot overwrites the last one.
        return context.getExternalFilesDir(null) + "/screenshot.png";
    }

	public void takeScreenshot(Activity activity, View viewToCapture, View button, View overlay) {
        if (!sharing) {
            sharing = true;
            // Dims the button while the capture runs; the task restores full opacity.
            ViewUtils.setViewAlpha(button, 0.2f);
            new ScreenshotTask(this, activity, viewToCapture, overlay, button).execute(new Void[0]);
        }
	}
}
