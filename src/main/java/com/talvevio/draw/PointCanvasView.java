/*
 * Drawing surface implementing PaintSurface: each added point is kept and drawn as a circle of
 * fixed radius in the current brush colour, and both setColor and addPoint trigger a redraw.
 */
package com.talvevio.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import com.talvevio.helper.ColorPrefs;

import java.util.ArrayList;

public class PointCanvasView extends View implements PaintSurface {

    private Paint paint;
    private float radius;
    private ArrayList points = new ArrayList();

    public PointCanvasView(Context context, int size) {
        super(context);
        // Integer division happens before the float assignment, e.g. size 1000 gives 60000 / 1140
        // = 52, not 52.6.
        radius = (size * 60) / 1140;
        paint = new Paint();
        // Starts in the saved brush colour, so it matches the palette choice before any setColor
        // call.
        paint.setColor(new ColorPrefs(getContext()).getBrushColor());
        paint.setStrokeWidth(5F);
        setLayoutParams(new ViewGroup.LayoutParams(size, size));
    }

    @Override
    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    public void addPoint(PointF point) {
        // Points are kept in arrival order and all redrawn on each onDraw; nothing here removes
        // them.
        points.add(point);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Object point : points) {
            // Point coordinates are used as pixels directly, with no scaling to the view size.
            canvas.drawCircle(((PointF) point).x, ((PointF) point).y, radius, paint);
        }
    }
}
