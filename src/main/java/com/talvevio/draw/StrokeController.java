/*
 * Creates one drawing view per stroke inside a container and feeds it points scaled from a 500 by
 * 500 grid to the container's size.
 */
package com.talvevio.draw;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.widget.RelativeLayout;

import com.talvevio.model.ScaledSize;

import java.util.ArrayList;

public class StrokeController {
	private PaintSurface stroke;
	private ArrayList strokes;
	private Context context;
	private RelativeLayout container;
	private int size;

	public StrokeController(Context context, RelativeLayout container, int size) {
		this.context = context;
		this.container = container;
		this.size = size;
		this.strokes = new ArrayList();
	}

	/**
	 * Must be called before addPoint, which writes to the most recent stroke.
	 */
	public void beginStroke(int pointCount) {
		// Point counts of 1 or less use a point view, larger counts a smoothed stroke view.
		if (pointCount > 1) {
			this.stroke = new StrokeView(context, size);
		} else {
			this.stroke = new PointCanvasView(context, size);
		}
		strokes.add(stroke);
		container.addView((View)stroke);
	}

	public void addPoint(ScaledSize pt) {
		// coordinates are given on a 500 x 500 grid
		PointF p = new PointF(pt.width * size / 500f, pt.height * size / 500f);
		stroke.addPoint(p);
	}

	public void setColor(int color) {
		// Recolours every stroke begun so far.
		for (PaintSurface s: (ArrayList<PaintSurface>)strokes) {
			s.setColor(color);
		}
	}
}
