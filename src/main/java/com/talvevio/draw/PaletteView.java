/*
 * Colour picker popup: it fills an OverlayPopup with a black panel holding three rows of three
 * square swatches, taken in order from the first nine colours of ColorPalette. Each swatch gets a
 * ColorClickListener that knows its row, column and colour, and reaches back into this palette's
 * controller to apply the choice.
 */
package com.talvevio.draw;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.talvevio.model.ColorPalette;
import com.talvevio.ui.OverlayPopup;
import com.talvevio.helper.Dimens;
import com.talvevio.helper.ViewUtils;

import java.util.List;

public class PaletteView extends OverlayPopup {

    /**
     * Package-private so ColorClickListener can reach the controller to recolour the views.
     */
    DrawController controller;

    public PaletteView(Context context, DrawController drawController, View view) {
        super(context, view);
        controller = drawController;
        addItem(createContainer(context));
    }

    private View createSwatch(Context context, int color, int row, int column, boolean hasMarginRight) {
        LinearLayout colorIcon = new LinearLayout(context);
        // Each swatch is a square a sixth of the screen width, e.g. 180 px on a 1080 px screen.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Dimens.screenWidth / 6, Dimens.screenWidth / 6);
        // Only the middle column gets side margins of a fiftieth of the width, so at 1080 px a row
        // is 3*180 + 2*21 = 582 px.
        if (hasMarginRight) {
            params.setMargins(Dimens.screenWidth / 50, 0, Dimens.screenWidth / 50, 0);
        }
        colorIcon.setBackgroundColor(color);
        colorIcon.setLayoutParams(params);
        // Platform click sound is turned off, as ColorClickListener plays its own hit sound.
        colorIcon.setSoundEffectsEnabled(false);
        ViewUtils.attachPressFade(colorIcon);
        colorIcon.setOnClickListener(new ColorClickListener(this, context, row, column, color));

        return colorIcon;
    }

    private LinearLayout createContainer(Context context) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);
        container.setBackgroundColor(Color.BLACK);

        // Needs at least nine colours; indices 0 to 8 fill the grid row by row.
        List colors = new ColorPalette().getColors();
        container.addView(createRow(context, 1,
                (Integer) colors.get(0), (Integer) colors.get(1), (Integer) colors.get(2)));
        container.addView(createRow(context, 2,
                (Integer) colors.get(3), (Integer) colors.get(4), (Integer) colors.get(5)));
        container.addView(createRow(context, 3,
                (Integer) colors.get(6), (Integer) colors.get(7), (Integer) colors.get(8)));
        return container;
    }

    private LinearLayout createRow(Context context, int row, int first, int second, int third) {
        LinearLayout rowLayout = new LinearLayout(context);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the middle row gets vertical margins, which separates all three rows by the same
        // gap as the columns.
        if (row == 2) {
            rowParams.setMargins(0, Dimens.screenWidth / 50, 0, Dimens.screenWidth / 50);
        }
        rowLayout.setLayoutParams(rowParams);

        // Row and column numbers run from 1 to 3 and form the analytics label in
        // ColorClickListener.
        rowLayout.addView(createSwatch(context, first, row, 1, false));
        rowLayout.addView(createSwatch(context, second, row, 2, true));
        rowLayout.addView(createSwatch(context, third, row, 3, false));

        return rowLayout;
    }
}
