/*
 * Tests the tracing screen reached through the full user path: a main-menu difficulty, optionally
 * volume off, Play, then a letter of the free pack. Touches are built as MotionEvents and
 * dispatched to the views inside draw_view. Points are given on the letter's 500-unit grid and
 * scaled to the DrawView's layout width. After each touch the main looper is idled and one frame
 * is drawn, because part of the scoring happens while the screen draws, as the pause test shows.
 * Results are read from star opacity, the score text, recorded sounds, Analytics log lines, popups
 * and the fragment in draw_activity_layout.
 */
package com.talvevio.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvevio.Flow;
import com.talvevio.MainActivity;
import com.talvevio.R;
import com.talvevio.helper.ColorPrefs;
import com.talvevio.lessonsmenu.LessonsMenuActivity;
import com.talvevio.model.ColorPalette;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawTest {

    /**
     * Set by each openLetter call; later helpers and assertions read the latest DrawActivity.
     */
    private DrawActivity activity;

    @Before
    public void listen() {
        Flow.listen();
    }

    /** Main menu, a difficulty, Play, then a letter of the free pack. */
    private void openLetter(int difficulty, int letter, boolean volume) {
        MainActivity main = Flow.startApp();
        // difficulty is the view id of a main-menu option; it is clicked before Play so the choice
        // is saved before tracing opens.
        main.findViewById(difficulty).performClick();
        // The toggle flips the saved setting, so false gives a silent screen only when the volume
        // was on at launch, as it is in these tests.
        if (!volume) {
            main.findViewById(R.id.volumeView).performClick();
        }
        main.findViewById(R.id.play_button_bg_layout).performClick();
        LessonsMenuActivity lessons = Flow.follow(main, LessonsMenuActivity.class);
        // Pack 0 is the free pack; letter is one-based, so the cell clicked is grid child letter -
        // 1.
        ViewGroup pack = (ViewGroup) ((ViewGroup) lessons.findViewById(R.id.scroll_layout)).getChildAt(0);
        ((ViewGroup) pack.findViewById(R.id.gridview)).getChildAt(letter - 1).performClick();
        activity = Flow.follow(lessons, DrawActivity.class);
        // Draws a first frame so the screen is drawn once before any touch arrives.
        Flow.frame(activity);
    }

    private ViewGroup canvas() {
        return (ViewGroup) activity.findViewById(R.id.draw_view);
    }

    /**
     * Returns the first draw_view child that isInstance of type, or null; a subclass also matches,
     * so child order decides which view comes back.
     */
    private <T extends View> T inCanvas(Class<T> type) {
        for (int i = 0; i < canvas().getChildCount(); i++) {
            if (type.isInstance(canvas().getChildAt(i))) {
                return type.cast(canvas().getChildAt(i));
            }
        }
        return null;
    }

    private DrawFragment fragment() {
        // The fragment is replaced on retry and on moving to another letter, so fetch it again
        // after each such click.
        return (DrawFragment) activity.getSupportFragmentManager().findFragmentById(R.id.draw_activity_layout);
    }

    /**
     * Event time and metaState are zero; idling runs what the touch posted, and the frame lets
     * drawing-time logic see the new state.
     */
    private void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        Flow.idle(0);
        Flow.frame(activity);
    }

    /** Touches a point given on the letter's 500 grid. */
    private void touchPoint(int action, float x, float y) {
        DrawView view = inCanvas(DrawView.class);
        float size = view.getLayoutParams().width;
        touch(view, action, x * size / 500f, y * size / 500f);
    }

    private float starAlpha(int id) {
        return activity.findViewById(id).getAlpha();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private PopupWindow popup() {
        return shadowOf(activity.getApplication()).getLatestPopupWindow();
    }

    /** Three seconds after the guide shows, the hand hops over the next points, one by one. */
    private void assertWalksTheNextSevenPoints(ImageView hand) {
        // No hand animation exists right after opening; idling 3100 ms passes the three-second
        // delay with 100 ms to spare, and seven animations, one per hop, must then be queued.
        assertEquals(0, shadowOf(hand).getAnimations().size());
        Flow.idle(3100);
        assertEquals(7, shadowOf(hand).getAnimations().size());
    }

    @Test
    public void guidedTracingLightsTheStarsAndScores() throws Exception {
        openLetter(R.id.easy_option, 1, true);
        assertNotNull(inCanvas(ScaledImageView.class));
        assertNotNull(inCanvas(ProgressDotsView.class));
        assertWalksTheNextSevenPoints(inCanvas(ImageView.class));

        // a touch far from the first point does nothing
        int views = canvas().getChildCount();
        // (450, 450) is far from the first point (150, 100), so no view is added and star 1 stays
        // at its unlit 0.2.
        touchPoint(MotionEvent.ACTION_MOVE, 450, 450);
        assertEquals(views, canvas().getChildCount());
        assertEquals(0.2f, starAlpha(R.id.star1), 0.001f);

        // the first stroke, a drag from (150, 100) down to (150, 400) in 16 points
        touchPoint(MotionEvent.ACTION_DOWN, 150, 100);
        // i runs 0 to 15, so y steps 100, 120 … 400, reaching the stroke's end on its sixteenth
        // point.
        for (int i = 0; i < 16; i++) {
            touchPoint(MotionEvent.ACTION_MOVE, 150, 100 + 20 * i);
        }
        // Each hit adds views to draw_view, so the count grows past its starting value.
        assertTrue(canvas().getChildCount() > views);
        // After the first stroke four stars are lit at 0.6, the fifth stays at 0.2, and bell4.mp3
        // has played once.
        for (int star : new int[] {R.id.star1, R.id.star2, R.id.star3, R.id.star4}) {
            assertEquals(0.6f, starAlpha(star), 0.001f);
        }
        assertEquals(0.2f, starAlpha(R.id.star5), 0.001f);
        assertEquals(1, Flow.timesPlayed("sounds/bell4.mp3"));

        // the second stroke is a dot: a tap
        touchPoint(MotionEvent.ACTION_DOWN, 350, 250);
        // The tap lights the fifth star and finishes the letter: success.mp3 plays once and a
        // fin_letter event with value 100 is logged.
        assertEquals(0.6f, starAlpha(R.id.star5), 0.001f);
        assertEquals(1, Flow.timesPlayed("sounds/success.mp3"));
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream()
                .anyMatch(log -> log.msg.contains("action=fin_letter") && log.msg.contains("value=100")));
        // the next letter's arrow blinks
        View arrow = activity.findViewById(R.id.right_arrow_icon);
        // The next-letter arrow is fully opaque and its blink animation repeats.
        assertEquals(1f, arrow.getAlpha(), 0.001f);
        assertTrue(shadowOf(arrow).getAnimations().get(0).getRepeatCount() > 0);
        // The score text appears only after about a second, so 1100 ms are idled before the frame
        // that shows it.
        Flow.idle(1100);
        Flow.frame(activity);
        assertEquals("Score: 100 out of 100", text(R.id.score_text_view));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.score_text_view).getVisibility());
    }

    @Test
    public void normalNeedsACloserTouchThanEasy() {
        // The same two screens are opened in turn, and an 18-pixel offset from the first point is
        // tried on each.
        for (int difficulty : new int[] {R.id.easy_option, R.id.normal_option}) {
            openLetter(difficulty, 1, true);
            int views = canvas().getChildCount();
            float size = inCanvas(DrawView.class).getLayoutParams().width;
            // 18 px right of the first point, (150, 100)
            touch(inCanvas(DrawView.class), MotionEvent.ACTION_MOVE, 150 * size / 500f + 18, 100 * size / 500f);
            assertEquals(difficulty == R.id.easy_option, canvas().getChildCount() > views);
        }
    }

    @Test
    public void pausingMidStrokeCostsPoints() {
        openLetter(R.id.easy_option, 1, true);
        // The first five points of the stroke are traced without a DOWN, at y 100 to 180.
        for (int i = 0; i < 5; i++) {
            touchPoint(MotionEvent.ACTION_MOVE, 150, 100 + 20 * i);
        }
        // the guide hides half a second after the last hit; the next frame takes five points off
        Flow.idle(600);
        Flow.frame(activity);
        for (int i = 5; i < 16; i++) {
            touchPoint(MotionEvent.ACTION_MOVE, 150, 100 + 20 * i);
        }
        touchPoint(MotionEvent.ACTION_DOWN, 350, 250);
        Flow.idle(1100);
        // The uninterrupted trace of the same letter in the first test scores 100; with the pause
        // this one must end at 70.
        assertEquals("Score: 70 out of 100", text(R.id.score_text_view));
    }

    @Test
    public void normalShowsNoDotsButTheHandHint() {
        openLetter(R.id.normal_option, 2, true);
        // Normal draws no progress dots but keeps the DrawView and the hand's hops.
        assertNull(inCanvas(ProgressDotsView.class));
        assertNotNull(inCanvas(DrawView.class));
        assertWalksTheNextSevenPoints(inCanvas(ImageView.class));
    }

    private List<Paint> strokes(FreeDrawView view) {
        List<Paint> paints = new ArrayList<>();
        // Each element of paths is a Pair whose second value is the stroke's Paint; raw types are
        // cast here.
        for (Object each : view.paths) {
            paints.add((Paint) ((Pair) each).second);
        }
        return paints;
    }

    @Test
    public void freestyleDrawsPathsInTheBrushColour() {
        openLetter(R.id.freestyle_option, 1, true);
        // Freestyle has no DrawView and hides the stars.
        assertNull(inCanvas(DrawView.class));
        assertEquals(View.GONE, activity.findViewById(R.id.progress_stars_view).getVisibility());
        FreeDrawView view = inCanvas(FreeDrawView.class);
        int paths = view.paths.size();
        touch(view, MotionEvent.ACTION_DOWN, 20, 20);
        touch(view, MotionEvent.ACTION_MOVE, 60, 60);
        touch(view, MotionEvent.ACTION_UP, 60, 60);
        // DOWN, MOVE and UP must add paths, and every path's paint must carry the brush colour
        // saved in ColorPrefs.
        assertTrue(view.paths.size() > paths);
        int brush = new ColorPrefs(activity).getBrushColor();
        for (Paint paint : strokes(view)) {
            assertEquals(brush, paint.getColor());
        }
    }

    @Test
    public void paletteRecoloursAndClosesOnBack() {
        openLetter(R.id.freestyle_option, 1, true);
        activity.findViewById(R.id.brush_button_view).performClick();
        assertTrue(popup().isShowing());
        // With the palette open, back only dismisses it; the activity stays.
        activity.onBackPressed();
        assertFalse(popup().isShowing());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.brush_button_view).performClick();
        // The palette's content view holds one container of three swatch rows.
        ViewGroup rows = (ViewGroup) ((ViewGroup) popup().getContentView()).getChildAt(0);
        assertEquals(3, rows.getChildCount());
        // second row, third swatch
        ((ViewGroup) rows.getChildAt(1)).getChildAt(2).performClick();
        assertFalse(popup().isShowing());
        // Row 1, column 2 is palette index 5, counting three swatches per row from zero; choosing
        // it closes the popup, saves the colour and repaints the preview.
        int blue = (Integer) new ColorPalette().getColors().get(5);
        assertEquals(blue, new ColorPrefs(activity).getBrushColor());
        assertEquals(blue, ((ColorDrawable) activity.findViewById(R.id.color_preview_view).getBackground()).getColor());

        FreeDrawView view = inCanvas(FreeDrawView.class);
        touch(view, MotionEvent.ACTION_DOWN, 20, 20);
        touch(view, MotionEvent.ACTION_UP, 30, 30);
        List<Paint> paints = strokes(view);
        // The newest stroke is last in paths, so its paint must have the chosen colour.
        assertEquals(blue, paints.get(paints.size() - 1).getColor());

        // With no popup open, back finishes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void retryOpensTheSameLetterAfresh() {
        openLetter(R.id.easy_option, 2, true);
        DrawFragment first = fragment();
        activity.findViewById(R.id.retry_button_view).performClick();
        // Idling runs the fragment replacement; a new instance must hold the same letter.
        Flow.idle(0);
        assertNotSame(first, fragment());
        // letter.title holds the position "2" and letter.id the pack name, as the extras set them.
        assertEquals("2", fragment().letter.title);
        assertEquals("Vowels", fragment().letter.id);
    }

    @Test
    public void previewsOpenTheNeighbouringLetters() {
        openLetter(R.id.easy_option, 1, true);
        // On the first letter the previous-letter control is invisible; after moving to the second
        // it shows.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.preview_letter_view).getVisibility());
        activity.findViewById(R.id.next_letter_view).performClick();
        Flow.idle(0);
        assertEquals("2", fragment().letter.title);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.preview_letter_view).getVisibility());

        activity.findViewById(R.id.next_letter_view).performClick();
        Flow.idle(0);
        assertEquals("3", fragment().letter.title);
        // The third letter is the last one here, so the next-letter control hides.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.next_letter_view).getVisibility());

        activity.findViewById(R.id.preview_letter_view).performClick();
        Flow.idle(0);
        assertEquals("2", fragment().letter.title);
    }

    @Test
    public void letterSoundPlaysOnOpenWithVolumeAndOnPlayAlways() throws Exception {
        openLetter(R.id.easy_option, 1, true);
        // The letter's sound plays on opening only when the volume is on, while the play control
        // plays it regardless.
        assertEquals(1, Flow.timesPlayed("letters/sounds/Vowels_1.mp3"));

        openLetter(R.id.easy_option, 2, false);
        assertEquals(0, Flow.timesPlayed("letters/sounds/Vowels_2.mp3"));
        activity.findViewById(R.id.play_bg_view).performClick();
        assertEquals(1, Flow.timesPlayed("letters/sounds/Vowels_2.mp3"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareWritesTheScreenshotAndOffersIt() throws InterruptedException {
        openLetter(R.id.easy_option, 1, true);
        activity.findViewById(R.id.share_button_view).performClick();
        // The task runs on its own thread, as on a phone; the main looper runs what it posts.
        for (int step = 0; step < 500 && shadowOf(activity).peekNextStartedActivity() == null; step++) {
            Flow.idle(0);
            Thread.sleep(10);
        }

        // The screenshot is written as screenshot.png in the app's external files directory.
        File screenshot = new File(activity.getExternalFilesDir(null), "screenshot.png");
        Bitmap saved = BitmapFactory.decodeFile(screenshot.getPath());
        // Both the centre and the bottom row of the saved image must be fully opaque.
        assertEquals(0xFF, Color.alpha(saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2)));
        assertEquals(0xFF, Color.alpha(saved.getPixel(saved.getWidth() / 2, saved.getHeight() - 1)));
        // A chooser wraps an ACTION_SEND intent whose stream is the screenshot file's Uri and
        // whose text opens the share message.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(screenshot), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I'm learning to write"));
    }

    @Test
    public void backButtonClosesTheScreen() {
        openLetter(R.id.normal_option, 1, true);
        activity.findViewById(R.id.back_button_view).performClick();
        assertTrue(activity.isFinishing());
    }
}
