/*
 * Drives the lessons menu through Robolectric the way a user reaches it. Each test starts the app,
 * clicks Play on the main menu and follows the recorded intent into LessonsMenuActivity. It then
 * reads the pack rows in scroll_layout and the letter cells in each pack's grid, and treats a cell
 * as locked when its lock image is visible. The purchase offer is read from the latest popup
 * window the application shadow recorded. Flow.listen runs before each test, and
 * StoreAccount.reset runs after each one to empty the static set of packs the test store reports
 * as owned, so no test inherits another's purchases.
 */
package com.talvevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvevio.draw.DrawActivity;
import com.talvevio.helper.ColorPrefs;
import com.talvevio.lessonsmenu.LessonsMenuActivity;
import com.talvevio.util.store.billing.StoreAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LessonsMenuTest {

    /**
     * Set by each openLessons call; every helper below reads from it, so calling openLessons again
     * moves them all to the new instance.
     */
    private LessonsMenuActivity activity;

    @Before
    public void listen() {
        Flow.listen();
    }

    @After
    public void forgetTheAccount() {
        StoreAccount.reset();
    }

    /**
     * Goes through the main menu rather than building LessonsMenuActivity directly, so the
     * activity gets exactly the intent the Play button sends; each call launches a fresh
     * MainActivity too.
     */
    private void openLessons() {
        MainActivity main = Flow.startApp();
        main.findViewById(R.id.play_button_bg_layout).performClick();
        activity = Flow.follow(main, LessonsMenuActivity.class);
    }

    /**
     * Pack rows are the direct children of scroll_layout in display order: index 0 is the Vowels
     * pack and 1 the Consonants pack.
     */
    private ViewGroup pack(int index) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.scroll_layout)).getChildAt(index);
    }

    /**
     * Cells are read as grid children, which exist only once the activity is laid out; before that
     * the cell must come from the grid's adapter, as the purchase test does.
     */
    private View letter(int pack, int index) {
        return ((ViewGroup) pack(pack).findViewById(R.id.gridview)).getChildAt(index);
    }

    private boolean locked(View cell) {
        return cell.findViewById(R.id.lock_image_view).getVisibility() == View.VISIBLE;
    }

    /**
     * Always the most recently shown popup, so after one is closed and another opened this returns
     * the newer one.
     */
    private PopupWindow popup() {
        return shadowOf(activity.getApplication()).getLatestPopupWindow();
    }

    private String popupMessage() {
        return ((TextView) popup().getContentView().findViewById(R.id.message_text)).getText().toString();
    }

    /**
     * A null active network makes the connectivity manager report no connection from now on; it
     * must come after openLessons because it needs the activity's service.
     */
    private void noNetwork() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void packsShowTheirLettersAndLockTheUnboughtOnes() {
        openLessons();
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.scroll_layout)).getChildCount());
        assertEquals("Vowels", ((TextView) pack(0).findViewById(R.id.category_header)).getText().toString());
        assertEquals("Consonants", ((TextView) pack(1).findViewById(R.id.category_header)).getText().toString());
        for (int i = 0; i < 3; i++) {
            assertFalse(locked(letter(0, i)));
            assertTrue(locked(letter(1, i)));
            assertEquals(0.5f, letter(1, i).findViewById(R.id.letter_image_view).getAlpha(), 0.001f);
        }
    }

    @Test
    public void freeLetterOpensTheTracingScreen() {
        openLessons();
        letter(0, 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrawActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Vowels", intent.getStringExtra("category"));
        assertEquals("2", intent.getStringExtra("letter"));
    }

    @Test
    public void lockedLetterOffersThePackAndAnUnpaidPurchaseKeepsItLocked() {
        MainActivity main = Flow.startApp();
        main.findViewById(R.id.play_button_bg_layout).performClick();
        // started, but the store has not answered its set-up yet
        ActivityController<LessonsMenuActivity> lessons = Robolectric.buildActivity(
                LessonsMenuActivity.class, shadowOf(main).getNextStartedActivity()).create().start();
        activity = lessons.get();
        // not laid out yet: the cell comes straight from the grid's adapter
        ViewGroup grid = (ViewGroup) pack(1).findViewById(R.id.gridview);
        ((GridView) grid).getAdapter().getView(0, null, grid).performClick();
        // The offer popup opens at once and shows a loading message while the store has not
        // answered.
        assertTrue(popup().isShowing());
        assertEquals("Loading...", popupMessage());

        // Resuming and showing the activity lets the pending answer arrive; the same popup's
        // message becomes the priced offer.
        lessons.resume().visible();
        assertEquals("Learn consonant letters right away by purchasing the consonants pack for $0.99", popupMessage());

        popup().getContentView().findViewById(R.id.purchase_button_container).performClick();
        // Runs the main-looper tasks posted by the purchase click, which deliver the failed
        // result.
        Flow.idle(0);
        assertEquals("Purchase was unsuccessful. Please try again later.", popupMessage());
        // A failed purchase leaves the cell locked, saves nothing to ColorPrefs and starts no
        // activity.
        assertTrue(locked(letter(1, 0)));
        assertFalse(new ColorPrefs(activity).getPurchasedSkus().contains("tamil.consonants"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Cancel is the way out of the failure message: it closes the popup.
        popup().getContentView().findViewById(R.id.cancel_purchase).performClick();
        assertFalse(popup().isShowing());
    }

    @Test
    public void withoutNetworkTheOfferAsksForIt() {
        openLessons();
        noNetwork();
        letter(1, 2).performClick();
        assertEquals("Please connect to the internet and try again.", popupMessage());
    }

    @Test
    public void backClosesAnOpenPopupFirst() {
        openLessons();
        letter(1, 0).performClick();
        activity.onBackPressed();
        assertFalse(popup().isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ownedPackUnlocksAndStaysOpenWithoutTheStore() {
        StoreAccount.own("tamil.consonants");
        openLessons();
        assertFalse(locked(letter(1, 0)));
        assertTrue(new ColorPrefs(activity).getPurchasedSkus().contains("tamil.consonants"));

        // With the account emptied and no network, the reopened menu still shows the pack open and
        // a click goes straight to tracing with the Consonants category.
        StoreAccount.reset();
        openLessons();
        noNetwork();
        assertFalse(locked(letter(1, 0)));
        letter(1, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrawActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Consonants", intent.getStringExtra("category"));
    }

    @Test
    public void popupClosesOnTheBackdropButNotOnItsContent() {
        openLessons();
        letter(1, 0).performClick();
        ViewGroup backdrop = (ViewGroup) popup().getContentView();
        backdrop.getChildAt(0).performClick();
        assertTrue(popup().isShowing());
        backdrop.performClick();
        assertFalse(popup().isShowing());
    }

    @Test
    public void aSavedPackThatTheStoreNoLongerListsLocksAgain() {
        // The first opening only supplies a context for ColorPrefs, where the pack is saved as if
        // bought earlier.
        openLessons();
        new ColorPrefs(activity).addPurchasedSku("tamil.consonants");
        openLessons();
        // open for now, but the store's answer replaces the saved packs
        assertFalse(locked(letter(1, 0)));
        assertFalse(new ColorPrefs(activity).getPurchasedSkus().contains("tamil.consonants"));
        // The third opening reads the saved set the store's answer replaced, which no longer holds
        // the pack, so it is locked again.
        openLessons();
        assertTrue(locked(letter(1, 0)));
    }

    @Test
    public void backButtonClosesTheLessonsMenu() {
        openLessons();
        activity.findViewById(R.id.back_button_view).performClick();
        assertTrue(activity.isFinishing());
    }
}
