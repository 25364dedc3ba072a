/*
 * Toggles the global volume when the volume area is clicked. It logs an analytics event, flips the
 * icon and the SoundManager flag through the fragment, saves the new value in ColorPrefs and plays
 * a hit sound.
 */
package com.talvevio.mainmenu;

import android.view.View;
import android.widget.ImageView;

import com.talvevio.helper.Analytics;
import com.talvevio.helper.ColorPrefs;
import com.talvevio.helper.SoundManager;

class VolumeClickListener implements View.OnClickListener {
    final MainMenuFragment menu;
    final ColorPrefs settings;
    final ImageView volumeIcon;

    VolumeClickListener(MainMenuFragment menu, ColorPrefs settings, ImageView volumeIcon) {
        this.menu = menu;
        this.settings = settings;
        this.volumeIcon = volumeIcon;
    }

    @Override
    public void onClick(View v) {
        Analytics.sendEvent(menu.getActivity(), "menu", "volume");
        // The flag is read once before any write, so the icon, the sound manager and the stored
        // setting all receive the same negated value.
        boolean isOn = settings.isGlobalVolume();
        menu.updateVolumeIcon(volumeIcon, !isOn);
        settings.setGlobalVolume(!isOn);
        SoundManager.getInstance(menu.getActivity()).playHit();
    }
}
