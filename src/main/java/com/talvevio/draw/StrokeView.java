/*
 * Draws one stroke as a smooth path through the points added so far. Each addPoint builds the
 * curve from the first point: smoothPoints collects a pair of Bezier control points per interior
 * point from controlPoints, and the path joins quadratic ends with cubic middles. One or two
 * points are drawn as a dot or a straight line.
 */
package com.talvevio.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.View;

import com.talvevio.helper.ColorPrefs;

import java.util.ArrayList;

public class StrokeView extends View implements PaintSurface {
    private Path path;
    private Paint paint;
    private int width;
    private ArrayList points = new ArrayList();

    public StrokeView(Context context, int width) {
        super(context);
        this.width = width;
		this.path = new Path();
		this.paint  = new Paint();
		paint.setColor(new ColorPrefs(getContext()).getBrushColor());
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // Stroke thickness scales with view width: 1140 px wide gives 50 px.
        paint.setStrokeWidth(50 * width / 1140f);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    private PointF[] smoothPoints() {
		float f = 0.5F;
    	int n = points.size();
    	PointF[] controls = (PointF[]) points.toArray(new PointF[points.size()]);
    	ArrayList result = new ArrayList();
    	// Emits before-control, point, after-control for each interior point, so n points give 3 ×
    	// (n − 2) entries.
    	for (int i = 1; i < n - 1; i++) {
    		PointF[] pts = controlPoints(controls[i - 1], controls[i], controls[i + 1], f);
    		result.add(pts[0]);
    		result.add(controls[i]);
    		result.add(pts[1]);
    	}
		return (PointF[]) result.toArray(new PointF[result.size()]);
	}

    // Bezier control points on either side of p1, weighted by the neighbouring segment lengths
    private PointF[] controlPoints(PointF p0, PointF p1, PointF p2, float t) {
    	float x0 = p0.x;
    	float y0 = p0.y;
    	float x1 = p1.x;
    	float y1 = p1.y;
    	float x2 = p2.x;
    	float y2 = p2.y;

    	float d01 = (float) Math.sqrt(Math.pow(x1 - x0, 2) + Math.pow(y1 - y0, 2));
    	float d12 = (float) Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));

    	// For p0 (0,0), p1 (10,0), p2 (20,0) both lengths are 10, fa and fb are 0.25, giving
    	// controls at (5,0) and (15,0).
    	float fa = t * d01 / (d01 + d12);
    	float fb = t * d12 / (d01 + d12);

    	float x3 = x1 - fa * (x2 - x0);
    	float y3 = y1 - fa * (y2 - y0);

    	float x4 = x1 + fb * (x2 - x0);
    	float y4 = y1 + fb * (y2 - y0);

    	return new PointF[] { new PointF(x3, y3), new PointF(x4, y4) };
	}

	@Override
	public void setColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	@Override
	public void addPoint(PointF pt) {
		points.add(pt);
		int n = points.size();
		path.moveTo(((PointF)points.get(0)).x, ((PointF)points.get(0)).y);
		if (n > 2) {
			PointF[] controls = smoothPoints();
			int nc = controls.length;
			// With four points the controls are b1, p1, a1, b2, p2, a2: a quad via b1 to p1, a
			// cubic via a1 and b2 to p2, and a final quad via a2 to the last point.
			path.quadTo(controls[0].x, controls[0].y, controls[1].x, controls[1].y);
			for (int i = 2; i < nc - 1; i = i + 3) {
				path.cubicTo(controls[i].x, controls[i].y, controls[i + 1].x, controls[i + 1].y,
						controls[i + 2].x, controls[i + 2].y);
			}
			path.quadTo(controls[nc - 1].x, controls[nc - 1].y, ((PointF)points.get(n - 1)).x, ((PointF)points.get(n - 1)).y);
		} else if (n == 1) {
			// a tiny segment so that a single point is still drawn
			path.lineTo(pt.x + 0.01f, pt.y + 0.01f);
		} else {
			for (int i = 1; i < n; i++) {
				path.lineTo(((PointF)points.get(i)).x, ((PointF)points.get(i)).y);
			}
		}
		invalidate();
	}

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }
}
