/*
 * Checks the main menu MainActivity shows on launch: its three difficulty options, the volume
 * toggle, the info menu, Play and back. Each test starts from a fresh launch with sound recording
 * switched on. Results are read from views, from ColorPrefs where choices are saved, from intents
 * recorded by the activity shadow, and from log lines under the Analytics tag. Because ColorPrefs
 * persists within a test, a second startApp shows what the first one saved.
 */
package com.talvevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvevio.helper.ColorPrefs;
import com.talvevio.lessonsmenu.LessonsMenuActivity;
import com.talvevio.mainmenu.MainMenuFragment;
import com.talvevio.model.Difficulty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * Replaced when a test relaunches the app, so later lookups through view read the new screen.
     */
    private MainActivity activity;

    @Before
    public void start() {
        Flow.listen();
        activity = Flow.startApp();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /**
     * An option counts as highlighted when it has a background; the loop requires exactly the
     * selected option to have one and the other two none.
     */
    private void assertHighlighted(int selected) {
        for (int option : new int[] {R.id.easy_option, R.id.normal_option, R.id.freestyle_option}) {
            assertEquals(option == selected, view(option).getBackground() != null);
        }
    }

    @Test
    public void startShowsTheMainMenu() {
        assertEquals("Easy", ((TextView) view(R.id.easy_option)).getText().toString());
        assertEquals("Normal", ((TextView) view(R.id.normal_option)).getText().toString());
        assertEquals("Freestyle", ((TextView) view(R.id.freestyle_option)).getText().toString());
        assertTrue(view(R.id.play_button_bg_layout).isShown());
        assertTrue(view(R.id.volumeView).isShown());
        assertTrue(view(R.id.infoView).isShown());
        // with nothing saved, Easy is the choice
        assertHighlighted(R.id.easy_option);
        // Analytics is checked through its log lines; screen=main_menu marks the main menu's
        // screen hit.
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.contains("screen=main_menu")));
    }

    @Test
    public void difficultyIsSavedHighlightedAndRemembered() {
        // A click saves the difficulty to ColorPrefs and moves the highlight at once.
        view(R.id.freestyle_option).performClick();
        assertEquals(Difficulty.FREESTYLE, new ColorPrefs(activity).getDifficulty());
        assertHighlighted(R.id.freestyle_option);

        view(R.id.normal_option).performClick();
        assertHighlighted(R.id.normal_option);

        // Relaunching reads the saved choice back, so Normal stays highlighted rather than falling
        // back to Easy.
        activity = Flow.startApp();
        assertHighlighted(R.id.normal_option);
    }

    @Test
    public void volumeFlipsIconSettingAndEffectSounds() throws Exception {
        ImageView icon = (ImageView) view(R.id.volumeImageView);
        // Icons are compared by the drawable resource they were created from, not by their pixels.
        assertEquals(R.drawable.icon_volume_on, shadowOf(icon.getDrawable()).getCreatedFromResId());

        view(R.id.volumeView).performClick();
        assertEquals(R.drawable.icon_volume_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertFalse(new ColorPrefs(activity).isGlobalVolume());
        // Counts hit.mp3 plays so far; with the volume off, clicking an option must add none.
        int heard = Flow.timesPlayed("sounds/hit.mp3");
        view(R.id.easy_option).performClick();
        assertEquals(heard, Flow.timesPlayed("sounds/hit.mp3"));

        view(R.id.volumeView).performClick();
        assertEquals(R.drawable.icon_volume_on, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(new ColorPrefs(activity).isGlobalVolume());
        view(R.id.easy_option).performClick();
        // More than heard + 1 means at least two plays across the two clicks since the count:
        // turning the volume on and choosing Easy.
        assertTrue(Flow.timesPlayed("sounds/hit.mp3") > heard + 1);
    }

    @Test
    public void infoMenuOpensEachLink() {
        String[] addresses = {"http://learnletters.example/android/contact", "http://facebook.com/0000000000000000",
                "http://learnletters.example"};
        for (int item = 0; item < 3; item++) {
            view(R.id.infoView).performClick();
            AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
            ListView list = menu.getListView();
            assertEquals(3, list.getAdapter().getCount());
            shadowOf(list).performItemClick(item);

            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(addresses[item], intent.getDataString());
        }
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.contains("action=website")));
    }

    @Test
    public void rotationKeepsOneMainMenu() {
        // recreate destroys and rebuilds the activity as rotation does; the restored
        // MainMenuFragment must not be joined by a second one.
        MainActivity rotated = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        long menus = rotated.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof MainMenuFragment).count();
        assertEquals(1, menus);
    }

    @Test
    public void playOpensTheLessonsMenu() {
        view(R.id.play_button_bg_layout).performClick();
        // follow also asserts that the started activity is LessonsMenuActivity.
        assertNotNull(Flow.follow(activity, LessonsMenuActivity.class));
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.contains("action=play")));
    }

    @Test
    public void backClosesTheMainMenu() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
