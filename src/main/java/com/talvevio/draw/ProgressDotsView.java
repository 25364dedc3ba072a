/*
 * Draws a small light grey dot at every lesson point of the letter, giving a faint outline of the
 * whole path; DrawController only adds it when hints are enabled. Points are ScaledSize values,
 * converted to pixels for the square view size given at construction.
 */
package com.talvevio.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.talvevio.model.ScaledSize;
import com.talvevio.helper.Dimens;

import java.util.Iterator;
import java.util.List;

public class ProgressDotsView extends View {

    private int dotSize;
    /**
     * List of ScaledSize entries, each drawn as one dot.
     */
    private List points;

    public ProgressDotsView(Context context, int size, List previewPoints) {
        super(context);
        dotSize = size;
        points = previewPoints;
        setLayoutParams(new ViewGroup.LayoutParams(size, size));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Radius is 3 px, or the screen density when density is below 2, e.g. 1.5 px at density
        // 1.5.
        float radius = 3F;
        if (Dimens.density < 2.0F) {
            radius = Dimens.density;
        }
        // A new Paint is built on each draw.
        Paint paint = new Paint();
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(radius);
        Iterator iterator = points.iterator();
        while (iterator.hasNext()) {
            ScaledSize scaledSize = (ScaledSize) iterator.next();
            // ScaledSize converts its own coordinates to this view's pixel size.
            canvas.drawCircle(scaledSize.scaledWidth(dotSize), scaledSize.scaledHeight(dotSize), radius, paint);
        }
    }
}
