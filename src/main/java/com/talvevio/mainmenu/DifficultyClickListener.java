/*
 * Saves a difficulty choice when its option is clicked and refreshes the menu's highlight to
 * match.
 */
package com.talvevio.mainmenu;

import android.view.View;

import com.talvevio.helper.Analytics;
import com.talvevio.helper.ColorPrefs;
import com.talvevio.helper.SoundManager;
import com.talvevio.model.Difficulty;

class DifficultyClickListener implements View.OnClickListener {
    final MainMenuFragment menu;
    /**
     * Analytics label sent as the event action, for example "easy".
     */
    final String tag;
    final Difficulty difficulty;

    DifficultyClickListener(MainMenuFragment menu, String tag, Difficulty difficulty) {
        this.menu = menu;
        this.tag = tag;
        this.difficulty = difficulty;
    }

    @Override
    public void onClick(View v) {
        SoundManager.getInstance(menu.getActivity()).playHit();
        Analytics.sendEvent(menu.getActivity(), "menu", tag);
        // Saving must come before highlightSelectedDifficulty, because that method reads the
        // difficulty back from ColorPrefs and not from this listener.
        new ColorPrefs(menu.getActivity()).setDifficulty(difficulty);
        menu.highlightSelectedDifficulty();
    }
}
