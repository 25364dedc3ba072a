/*
 * A square view of fixed size that paints a course's letter image scaled to fill it.
 */
package com.talvevio.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.talvevio.helper.ViewUtils;
import com.talvevio.model.Course;

public class ScaledImageView extends View {
	private Course spec;
    private int size;

    public ScaledImageView(Context context, int size, Course spec) {
        super(context);
        this.size = size;
        this.spec = spec;
        // Layout size is fixed to size in both directions.
        setLayoutParams(new ViewGroup.LayoutParams(size, size));
    }

    private void drawImage(Canvas canvas) {
		Bitmap letterBitmap = ViewUtils.loadLetterBitmap(this.getContext(), spec.id, spec.title);
		// Stretches the letter bitmap to exactly size by size pixels without filtering, whatever
		// its original proportions.
		Bitmap b = Bitmap.createScaledBitmap(letterBitmap, size, size, false);
		canvas.drawBitmap(b, 0, 0, new Paint());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawImage(canvas);
    }
}
