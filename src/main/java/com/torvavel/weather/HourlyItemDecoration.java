/*
 * Reserves one pixel below every row and paints a translucent white line into that gap under each
 * visible child except the last.
 */
package com.torvavel.weather;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin divider line below every hourly row but the last.
 */
public class HourlyItemDecoration extends RecyclerView.ItemDecoration {

    public final Paint paint = new Paint();
    public final int height = 1;

    public HourlyItemDecoration() {
        // 0x33FFFFFF is white with an alpha of 0x33, about 20% opacity.
        paint.setColor(0x33FFFFFF);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every row, the last included, gets the 1 px gap; only the drawing step skips the last
        // row.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // The loop covers only children currently laid out, so it skips the last visible row even
        // when more rows follow off screen.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            // The line spans the width inside the list's horizontal padding and fills exactly the
            // height reserved by getItemOffsets.
            canvas.drawRect(parent.getPaddingLeft(), child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
        }
    }
}
