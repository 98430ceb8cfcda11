/*
 * Draws a small filled white right triangle as a fixed-size 5dp square view. The size is set once
 * in initView and is used both for measuring and as the triangle's legs.
 */
package com.norletro.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.torvavel.weather.DisplayUtils;

/**
 * 底部箭头效果
 */
public class LocateTipsSharp extends View {

    public Paint paint;
    public int width;
    public int height;
    public Path path;

    public LocateTipsSharp(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LocateTipsSharp(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public final void initView() {
        // One dp value serves as the view size and as the triangle's leg length, so the shape
        // fills the view exactly.
        width = height = DisplayUtils.dpToPx(5.0F);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Opaque white, with full alpha in the leading byte.
        paint.setColor(Color.parseColor("#ffffffff"));
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        // The vertices are bottom-right, top-right and bottom-left, so the right angle sits at the
        // bottom-right corner and the long edge runs from top-right to bottom-left.
        path.moveTo(width, height);
        path.lineTo(width, 0);
        path.lineTo(0, height);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever super measured, so layout_width and layout_height from XML have no
        // effect on this view's size.
        setMeasuredDimension(width, height);
    }
}
