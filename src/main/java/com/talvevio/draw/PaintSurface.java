/*
 * Target for colour changes and for points added one at a time, as implemented by PointCanvasView.
 */
package com.talvevio.draw;

import android.graphics.PointF;

public interface PaintSurface {

    void setColor(int color);

    void addPoint(PointF point);
}
