/*
 * Tracing view for guided modes: the letter is a list of units, each a list of points on a
 * 500-unit grid, and the user must drag through them in order. strokeIndex and pointIndex track
 * the next point to hit; onTouch tests each touch against it, and each hit advances progress
 * through DrawController, moving to the next unit at a stroke's end and reporting completion after
 * the last. onDraw draws up to seven upcoming points; while showGuide is set, they are dimmed and
 * handed to the hand hint, and GuideHideTask clears the flag after a delay.
 */
package com.talvevio.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.talvevio.model.Course;
import com.talvevio.model.LessonUnit;
import com.talvevio.model.ScaledSize;
import com.talvevio.helper.BrushConfig;
import com.talvevio.helper.ColorPrefs;

import java.util.ArrayList;

public class DrawView extends View implements View.OnTouchListener {

    private LessonUnit currentStroke;
    private BrushConfig brushSet;
    private DrawController controller;
    private Handler handler;
    /**
     * Squared so the hit test compares against dx*dx + dy*dy without a square root.
     */
    private int hitRadiusSq;   // (px) squared tolerance distance for matching user input
    /**
     * Index of the next point to hit within the current unit; reset to 0 when the unit is done.
     */
    private int pointIndex;
    private Paint paint;
    /**
     * Index of the current unit; once it equals the unit count, drawing and touch handling stop.
     */
    private int strokeIndex;
    boolean showGuide;
    private Course letterData;
    private int canvasSize;

    public DrawView(Context context, DrawController controller, int size, Course course) {
        super(context);
        strokeIndex = 0;
        pointIndex = 0;
        // Placeholder overwritten a few lines below from the brush config.
        hitRadiusSq = 2500;
        this.controller = controller;
        brushSet = new BrushConfig(context, size);
        canvasSize = size;
        letterData = course;
        // Tolerance is the first step size squared, e.g. a step size of 40 accepts touches within
        // 40 px.
        hitRadiusSq = brushSet.getStepSize(0) * brushSet.getStepSize(0);
        handler = new Handler();
        showGuide = true;
        paint = new Paint();
        paint.setColor(new ColorPrefs(getContext()).getBrushColor());
        paint.setStrokeWidth(5F);
        setLayoutParams(new ViewGroup.LayoutParams(size, size));
        setOnTouchListener(this);
    }

    private void scheduleGuideHide() {
        // After 500 ms GuideHideTask clears showGuide and redraws, so the points appear at full
        // alpha and the next onDraw takes the advanceProgress branch.
        handler.removeMessages(0);
        handler.postDelayed(new GuideHideTask(this), 500L);
    }

    private void onPointTouched(float x, float y) {
        ScaledSize target = (ScaledSize) currentStroke.lessons.get(pointIndex);
        // Points are stored on a 500 x 500 grid, e.g. x 250 on a 1000 px canvas maps to 500 px.
        float pointX = target.width * canvasSize / 500F;
        float pointY = target.height * canvasSize / 500F;

        float distX = pointX - x;
        float distY = pointY - y;
        // Strictly inside the radius; a touch exactly on the boundary is a miss.
        if (distX * distX + distY * distY < hitRadiusSq) {
            controller.onStrokeFinished(target);

            // Points 0, 40, 80 and so on of a unit start a new guide segment.
            if (pointIndex % 40 == 0) {
                controller.startStroke(((LessonUnit) letterData.units.get(strokeIndex)).lessons.size(), target);
            }
            pointIndex++;
            // Past the last point of the unit: move to the next unit, or finish the letter if none
            // is left.
            if (pointIndex >= currentStroke.lessons.size()) {
                pointIndex = 0;
                strokeIndex++;
                if (strokeIndex < letterData.units.size()) {
                    currentStroke = (LessonUnit) letterData.units.get(strokeIndex);
                    controller.beginGuideStroke(currentStroke.lessons.size());
                } else {
                    controller.onLetterComplete();
                }
            }
            // Every hit brings back the dimmed guide and the hand hint for the next points.
            showGuide = true;
            invalidate();
        }
    }

    private void drawStrokes(Canvas canvas) {
        if (strokeIndex < letterData.units.size()) {
            // currentStroke is refreshed here from strokeIndex, so onPointTouched uses the unit
            // last drawn.
            currentStroke = (LessonUnit) letterData.units.get(strokeIndex);
            int lessonSize = currentStroke.lessons.size();
            // With the guide showing, each point's alpha is divided by 3, e.g. a base size of 255
            // gives 85.
            int alphaDivisor;
            if (showGuide) {
                alphaDivisor = 3;
            } else {
                alphaDivisor = 1;
            }
            ArrayList points = new ArrayList();
            int count = 0;
            // Draws at most seven points starting at the next target, fewer near the end of a
            // unit.
            for (int i = pointIndex; count < 7 && i < lessonSize; i++) {
                ScaledSize scaled = (ScaledSize) currentStroke.lessons.get(i);
                points.add(scaled);
                // brushSet.baseSizes and stepSizes must have at least seven entries, one per point drawn.
                int alpha = brushSet.baseSizes[count] / alphaDivisor;
                paint.setAlpha(alpha);
                canvas.drawCircle(scaled.width * canvasSize / 500F, scaled.height * canvasSize / 500F, brushSet.stepSizes[count], paint);
                count++;
            }
            if (showGuide) {
                controller.drawPoints(points);
                scheduleGuideHide();
            } else {
                controller.advanceProgress(pointIndex);
            }
        }
    }

    public void setColor(int color) {
        paint.setColor(color);
        // A colour change hides the guide at once rather than waiting for GuideHideTask.
        showGuide = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStrokes(canvas);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Once every unit is traced, touches are ignored but still consumed.
        if (strokeIndex < letterData.units.size()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A single-point unit can be hit by a tap; longer units need a drag, since
                    // only moves are tested.
                    if (((LessonUnit) letterData.units.get(strokeIndex)).lessons.size() == 1) {
                        onPointTouched(event.getX(), event.getY());
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    onPointTouched(event.getX(), event.getY());
                    break;

                default:
                    break;
            }
        }
        // Returning true keeps the move events coming after ACTION_DOWN.
        return true;
    }
}
