/*
 * Starts LessonsMenuActivity from the main menu's play button, after playing a hit sound and
 * logging a "play" analytics event.
 */
package com.talvevio.mainmenu;

import android.content.Intent;
import android.view.View;

import com.talvevio.helper.Analytics;
import com.talvevio.helper.SoundManager;
import com.talvevio.lessonsmenu.LessonsMenuActivity;

class PlayClickListener implements View.OnClickListener {
    final MainMenuFragment menu;

    PlayClickListener(MainMenuFragment menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        SoundManager.getInstance(menu.getActivity()).playHit();
        Analytics.sendEvent(menu.getActivity(), "menu", "play");
        // The intent names the activity class directly, so no intent filter is involved in
        // choosing the target.
        Intent intent = new Intent(menu.getActivity(), LessonsMenuActivity.class);
        menu.startActivity(intent);
    }
}
