/*
 * Opens the info context menu when the info view is clicked, after logging an event and playing a
 * hit sound.
 */
package com.talvevio.mainmenu;

import android.view.View;

import com.talvevio.helper.Analytics;
import com.talvevio.helper.SoundManager;

class InfoClickListener implements View.OnClickListener {
    final MainMenuFragment menu;
    final View infoView;

    InfoClickListener(MainMenuFragment menu, View infoView) {
        this.menu = menu;
        this.infoView = infoView;
    }

    @Override
    public void onClick(View v) {
        Analytics.sendEvent(menu.getActivity(), "menu", "info");
        SoundManager.getInstance(menu.getActivity()).playHit();
        // This only shows a menu because the fragment registered the view with
        // registerForContextMenu.
        infoView.showContextMenu();
    }
}
