/*
 * Freehand finger painting for freestyle mode. Touches build smoothed Paths, and each Path is
 * stored in paths paired with a copy of the paint at that moment, so onDraw replays every stroke
 * in its own colour. currentPath is the stroke in progress and is also held in the list, so it
 * shows while drawn; a down event starts it, moves extend it with curves, and an up event opens a
 * fresh Path for the next stroke.
 */
package com.talvevio.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.talvevio.helper.ColorPrefs;

import java.util.ArrayList;
import java.util.Iterator;

public class FreeDrawView extends View implements View.OnTouchListener {

    private float lastX;
    private float lastY;
    private Canvas canvas;
    private Path currentPath;
    private Paint paint;
    /**
     * Pairs of Path and Paint in drawing order; later entries paint over earlier ones.
     */
    ArrayList paths = new ArrayList();

    public FreeDrawView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnTouchListener(this);
        initPaint();
    }

    private void startPath(float x, float y) {
        // The paint copy taken at ACTION_DOWN is listed last for this path, so the stroke is shown
        // in the colour chosen when it began.
        Paint paintCopy = new Paint(paint);
        paths.add(new Pair(currentPath, paintCopy));
        currentPath.reset();
        // Starting 0.1 px away gives a tap with no movement a tiny segment, which the round cap
        // draws as a dot.
        currentPath.moveTo(x - 0.1F, y - 0.1F);
        currentPath.lineTo(x, y);
        lastX = x;
        lastY = y;
    }

    private void finishPath() {
        currentPath.lineTo(lastX, lastY);
        canvas.drawPath(currentPath, paint);
        // A new Path is added with its own paint copy so the next stroke does not reuse the
        // finished one.
        currentPath = new Path();
        paths.add(new Pair(currentPath, new Paint(paint)));
    }

    private void extendPath(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        // Moves under 4 px on both axes are skipped, e.g. from (100,100) to (102,103).
        if (dx >= 4F || dy >= 4F) {
            float sumX = lastX + x;
            float sumY = lastY + y;
            // The last point is the control point and the midpoint is the end, e.g. last (100,100)
            // and new (110,120) end at (105,110), which smooths the line.
            currentPath.quadTo(lastX, lastY, sumX / 2.0F, sumY / 2.0F);
            lastX = x;
            lastY = y;
        }
    }

    public void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor((new ColorPrefs(getContext())).getBrushColor());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Width 40 px with round joins and caps gives a thick, rounded brush.
        paint.setStrokeWidth(40F);
        canvas = new Canvas();
        currentPath = new Path();
        Paint paintCopy = new Paint(paint);
        paths.add(new Pair(currentPath, paintCopy));
    }

    public void setColor(int color) {
        // Only later paint copies pick this up, so strokes already stored keep their colour;
        // nothing is redrawn here.
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Iterator iterator = paths.iterator();

        while (iterator.hasNext()) {
            Pair pair = (Pair) iterator.next();
            canvas.drawPath((Path) pair.first, (Paint) pair.second);
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startPath(x, y);
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                extendPath(x, y);
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                finishPath();
                invalidate();
                break;
        }
        // Consuming every event keeps move and up events coming after the down.
        return true;
    }
}
