/*
 * Applies one palette swatch: it plays the hit sound, logs which swatch was picked, closes the
 * palette, saves the colour as the brush preference and pushes it to the live drawing views
 * through the controller.
 */
package com.talvevio.draw;

import android.content.Context;
import android.view.View;

import com.talvevio.helper.Analytics;
import com.talvevio.helper.ColorPrefs;
import com.talvevio.helper.SoundManager;

class ColorClickListener implements View.OnClickListener {
    final PaletteView palette;
    final Context context;
    final int row;
    final int column;
    final int colorValue;

    ColorClickListener(PaletteView palette, Context context, int row, int column, int colorValue) {
        this.palette = palette;
        this.context = context;
        this.row = row;
        this.column = column;
        this.colorValue = colorValue;
    }

    @Override
    public void onClick(View view) {
        SoundManager.getInstance(context).playHit();
        // The label is row and column joined by an underscore, e.g. row 2, column 3 gives "2_3".
        Analytics.sendEventWithLabel(context, "draw", "color", row + "_" + column);
        palette.dismiss();
        // Saving the colour lets views built later, such as after retry, read it from ColorPrefs
        // when constructed.
        new ColorPrefs(context).setBrushColor(colorValue);
        // Recolours the views that already exist.
        palette.controller.setColor(colorValue);
    }
}
