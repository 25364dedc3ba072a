/*
 * Lets a grid inside a scrolling layout take the full height of all its rows.
 */
package com.talvevio.lessonsmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * An extension of GridView that computes the correct height to display all items.
 */
public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For a wrap_content height, an AT_MOST spec of Integer.MAX_VALUE >> 2 (536870911, which
        // fits the 30 size bits of a MeasureSpec) lets the grid measure every row instead of
        // scrolling.
        super.onMeasure(widthMeasureSpec, getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT
                ? MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST)
                : heightMeasureSpec);
    }
}
