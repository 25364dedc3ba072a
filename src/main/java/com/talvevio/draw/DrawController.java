/*
 * Builds the drawing area and relays events between the tracing view and its helper views.
 * initViews must run first: it sizes the square container, stacks the letter image and either a
 * free-draw view (freestyle difficulty) or a tracing DrawView with stroke guide and star progress,
 * then optional hint dots and the hand-hint animator. DrawView then calls back into
 * beginGuideStroke, startStroke, drawPoints, onStrokeFinished, advanceProgress and
 * onLetterComplete as the user traces, while setColor reaches every view that exists in the
 * current mode.
 */
package com.talvevio.draw;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.talvevio.R;
import com.talvevio.model.Course;
import com.talvevio.model.Difficulty;
import com.talvevio.model.LessonUnit;
import com.talvevio.model.ScaledSize;
import com.talvevio.helper.BrushConfig;
import com.talvevio.helper.ColorPrefs;
import com.talvevio.helper.Dimens;
import com.talvevio.helper.SoundManager;

import java.util.ArrayList;

public class DrawController {
    private Activity activity;
    private RelativeLayout container;
    private DrawFragment fragment;
    private Course letter;
    private HandHintAnimator handHint;
    /**
     * Side length in pixels of the square drawing area; set by resizeToScreen and passed to every
     * child view.
     */
    private int size;
    private StarProgressView stars;
    private StrokeController guide;
    private View colorPreview;
    private DrawView drawView;
    private FreeDrawView freeDraw;

    public DrawController(DrawFragment fragment, Course letter) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.letter = letter;
    }

    private void animateShrink() {
        // Shrinks to 90% about the centre over 3 s, and stays shrunk because of fillAfter.
        ScaleAnimation anim = new ScaleAnimation(1.0F, 0.9F, 1.0F, 0.9F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        anim.setInterpolator(new LinearInterpolator());
        anim.setFillAfter(true);
        anim.setDuration(3000L);
        container.startAnimation(anim);
    }

    private void resizeToScreen(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // 95% of the screen width, used for both sides, e.g. 1080 px wide gives 1026 x 1026.
        size = Dimens.screenWidth * 95 / 100;
        params.width = size;
        params.height = size;
        view.setLayoutParams(params);
    }

    /**
     * Reports the star percentage to the fragment before the stars animate and the drawing area
     * shrinks.
     */
    public void onLetterComplete() {
        SoundManager.getInstance(activity).playSuccess();
        fragment.onLetterFinished(stars.getPercent());
        stars.animateStars();
        animateShrink();
    }

    public void initViews(View parentView) {
        container = (RelativeLayout) parentView.findViewById(R.id.draw_view);
        ColorPrefs prefs = new ColorPrefs(activity);
        resizeToScreen(container);

        // Added first, so it sits underneath the drawing views added afterwards.
        ScaledImageView imageView = new ScaledImageView(activity, size, letter);
        container.addView(imageView);

        // Freestyle mode has no guide or stars, so methods using them must only be called by
        // DrawView.
        if (prefs.getDifficulty() == Difficulty.FREESTYLE) {
            freeDraw = new FreeDrawView(activity);
            container.addView(freeDraw);
        } else {
            drawView = new DrawView(activity, this, size, letter);
            container.addView(drawView);
            guide = new StrokeController(activity, container, size);
            // Primes the guide with the point count of the first unit, matching DrawView starting
            // at stroke 0.
            beginGuideStroke(((LessonUnit) letter.units.get(0)).lessons.size());

            // Star total is the number of lessons across all units of the letter.
            stars = new StarProgressView(activity, parentView, letter.getAllLessons().size());
        }

        colorPreview = parentView.findViewById(R.id.color_preview_view);
        colorPreview.setBackgroundColor(prefs.getBrushColor());

        // Hint dots are added above the drawing view, so they stay visible over it.
        if (new BrushConfig(activity, size).isHintsEnabled()) {
            container.addView(new ProgressDotsView(activity, size, letter.getAllLessons()));
        }
        handHint = new HandHintAnimator(activity, container, size);
    }

    public void beginGuideStroke(int pointCount) {
        guide.beginStroke(pointCount);
    }

    /**
     * Starts a new guide segment and seeds it with the point just hit.
     */
    public void startStroke(int pointCount, ScaledSize scaled) {
        guide.beginStroke(pointCount);
        guide.addPoint(scaled);
    }

    /**
     * Hands the up-to-seven upcoming points to the hand hint, which animates over them.
     */
    public void drawPoints(ArrayList points) {
        handHint.start(points);
    }

    /**
     * Called on every matched point: it clears the hand hint, extends the guide and advances the
     * stars once.
     */
    public void onStrokeFinished(ScaledSize scaled) {
        handHint.reset();
        guide.addPoint(scaled);
        stars.advance();
    }

    /**
     * Calls undo on the stars only when the point index is positive, so nothing happens at the
     * start of a stroke.
     */
    public void advanceProgress(int progressCount) {
        if (progressCount > 0) {
            stars.undo();
        }
    }

    /**
     * Each view is null in one of the two modes (guide and drawView in freestyle, freeDraw
     * otherwise), hence the checks; colorPreview is always set by initViews, which must therefore
     * have run.
     */
    public void setColor(int color) {
        if (guide != null) {
            guide.setColor(color);
        }

        if (drawView != null) {
            drawView.setColor(color);
        }

        if (freeDraw != null) {
            freeDraw.setColor(color);
        }

        colorPreview.setBackgroundColor(color);
    }
}
