/*
 * Draws two daily temperature curves, highs above and lows below, on top of a horizontally
 * scrolling list. setMaxTemperList and setMinTemperList store the data and its extremes.
 * onSizeChanged then takes the item width from the first child of the RecyclerView with id
 * daily_rv and turns each temperature range into a pixel scale. onDraw plots dots, labels and
 * connecting segments. Because the scales are computed only in onSizeChanged, both lists must be
 * set before the view is sized. The draw loop reads the low list with the same index as the high
 * list, so the low list needs at least as many entries.
 */
package com.norletro.forecast.appwidgets.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvavel.weather.DisplayUtils;
import com.torvavel.weather.ColorUtil;
import com.norletro.common.bean.DailyBean;
import com.norletro.forecast.R;

import java.util.Collections;
import java.util.List;

/**
 * 日历预测天气曲线
 *
 */
public class ForecastDailyWidgetView extends HorizontalScrollView {

    public final Context context;
    public final float dotRadius;// 圆点半径 4dp
    public final float verticalPadding;// 垂直方向内边距 20dp
    public final float textSize;// 字体大小 14dp
    public final float strokeWidth;// 实线宽度 1dp
    public final int chartHeight;// 曲线高度 50dp
    public Paint linePaint;// 连接线画笔
    public Path linePath;
    public Paint dotPaint;// 画点画笔
    public Paint textPaint;// 文字画笔
    public int halfItemWidth;// 每个天气预报项宽度的一半
    /**
     * Extremes of the high-temperature list, taken from the beans that Collections.max and
     * Collections.min pick in setMaxTemperList; the two min* fields below hold the same for the
     * low list.
     */
    public int maxTempMax;
    public int maxTempMin;
    public int minTempMax;
    public int minTempMin;
    public int chartTop;// 温度曲线区域top
    /**
     * Pixels per degree for each curve, set in onSizeChanged from chartHeight divided by that
     * curve's temperature range.
     */
    public float maxScale;// 最高温度缩放系数
    public float minScale;// 最低温度缩放系数
    public int maxColor;
    public int minColor;

    public ForecastDailyWidgetView(Context context, AttributeSet attrs) {
        this(context,attrs,-1);
    }

    public ForecastDailyWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        dotRadius = DisplayUtils.dpToPx(4f);
        strokeWidth = DisplayUtils.dpToPx(1f);
        verticalPadding = DisplayUtils.dpToPx(20f);
        textSize = DisplayUtils.dpToPx(14f);
        chartHeight = DisplayUtils.dpToPx(50f);
        initPaints();
    }

    public List<DailyBean> maxTemperList;
    public List<DailyBean> minTemperList;

    /**
     * Plots both curves in one pass, one item per index. Each item gets a hollow dot, the
     * temperature label above the dot, and a segment to the next item's dot. Nothing is drawn
     * while the high list is null or empty.
     */
    public final void drawTemperatureCurves(Canvas canvas) {
        if(maxTemperList == null || maxTemperList.isEmpty()){
            return;
        }
        // Only the first high label is measured, and its width and height position every label on
        // both curves.
        String maxSimpleText = maxTemperList.get(0).getTemperatureText();
        Rect maxSimpleRect = new Rect();
        textPaint.getTextBounds(maxSimpleText, 0, maxSimpleText.length(), maxSimpleRect);
        for (int i = 0; i < maxTemperList.size(); i++) {
            // 最高温
            int maxTempValue = maxTemperList.get(i).getTemperature();
            // Item centres are spaced one full item width apart: with halfItemWidth 90, i = 0
            // gives x 90 and i = 1 gives x 270.
            float itemCenterX = halfItemWidth + halfItemWidth * 2 * i;
            // The warmest day sits at the top of its band. With maxTempMax 30, maxTempMin 20 and
            // chartHeight 150 px the scale is 15, so a 25° day lies 75 px lower.
            float itemCenterY = chartTop + verticalPadding + maxSimpleRect.height() + (maxTempMax - maxTempValue) * maxScale;

            RectF maxCircleRect = new RectF(itemCenterX - dotRadius, itemCenterY - dotRadius, itemCenterX + dotRadius, itemCenterY + dotRadius);
            dotPaint.setColor(maxColor);
            canvas.drawOval(maxCircleRect, dotPaint);

            String maxTemperatureText = maxTemperList.get(i).getTemperatureText() ;
            textPaint.setColor(maxColor);
            canvas.drawText(maxTemperatureText, itemCenterX - maxSimpleRect.width() * 0.5f, itemCenterY - maxSimpleRect.height(), textPaint);

            linePath.reset();
            // The segment runs from the right edge of this dot to the left edge of the next one,
            // so it stops at both stroked rings instead of crossing them.
            linePath.moveTo(itemCenterX + dotRadius, itemCenterY);
            if (i < maxTemperList.size() - 1) {
                linePath.lineTo(halfItemWidth + halfItemWidth * 2 * (i + 1) - dotRadius, chartTop + verticalPadding + maxSimpleRect.height() + (maxTempMax - maxTemperList.get(i + 1).getTemperature()) * maxScale);

                linePaint.setColor(maxColor);
                canvas.drawPath(linePath, linePaint);
            }

            // 最低温
            int minTempValue = minTemperList.get(i).getTemperature() ;
            itemCenterX = halfItemWidth + halfItemWidth * 2 * i;
            // The low curve's band starts below the whole high band, which takes chartHeight plus
            // three extra vertical paddings.
            itemCenterY = chartTop + verticalPadding * 4 + maxSimpleRect.height() + chartHeight + (minTempMax - minTempValue) * minScale;

            RectF minCircleRect = new RectF(itemCenterX - dotRadius, itemCenterY - dotRadius, itemCenterX + dotRadius, itemCenterY + dotRadius);
            dotPaint.setColor(minColor);
            canvas.drawOval(minCircleRect, dotPaint);


            String minTemperatureText = minTemperList.get(i).getTemperatureText() ;
            textPaint.setColor(minColor);
            canvas.drawText(minTemperatureText, itemCenterX - maxSimpleRect.width() * 0.5f, itemCenterY - maxSimpleRect.height(), textPaint);

            linePath.reset();
            linePath.moveTo(itemCenterX + dotRadius, itemCenterY);
            if (i < minTemperList.size() - 1) {
                linePath.lineTo(halfItemWidth + halfItemWidth * 2 * (i + 1) - dotRadius, chartTop + verticalPadding * 4 + maxSimpleRect.height() + chartHeight + (minTempMax - minTemperList.get(i + 1).getTemperature()) * minScale);

                linePaint.setColor(minColor);
                canvas.drawPath(linePath, linePaint);
            }

        }
    }

    /**
     * The colours are read before the paints are built. The dots use STROKE, so they are drawn as
     * rings of the same width as the connecting lines.
     */
    public final void initPaints() {
        // 着色
        maxColor = ColorUtil.getColor(context, R.color.daily_max_temper);
        minColor = ColorUtil.getColor(context, R.color.white_100);

        // 连接线画笔
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);
        linePath = new Path();

        // 画温度点的画笔
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setStrokeWidth(strokeWidth);

        // 画温度文字的画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTemperatureCurves(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // halfItemWidth comes from the first visible child of the list; if the list has no child
        // yet, the previous value (0 at first) stays.
        RecyclerView recyclerView = findViewById(R.id.daily_rv);
        View child = recyclerView.getChildAt(0);
        if (child != null) {
            halfItemWidth = child.getWidth() / 2;
        }
        // The chart area starts 220 dp above the bottom of the view.
        chartTop = h - DisplayUtils.dpToPx(220f);
        // When all temperatures are equal, the range is 0 and the scale falls back to chartHeight.
        // Every (max − value) term is then 0, so the curve stays flat instead of dividing by zero.
        if(maxTempMax - maxTempMin <= 0 ){
            maxScale = chartHeight ;
        }else{
            maxScale = (float) chartHeight / (maxTempMax - maxTempMin);// 缩放因子
        }
        if( minTempMax - minTempMin <= 0 ){
            minScale = chartHeight ;
        }else{
            minScale = (float)chartHeight / (minTempMax - minTempMin);// 缩放因子
        }
    }

    /**
     * Stores the high list and caches its extremes. An empty list makes Collections.max throw
     * NoSuchElementException, and the bean type must be Comparable.
     */
    public void setMaxTemperList(List<DailyBean> maxTemperList) {
        this.maxTemperList = maxTemperList;
        maxTempMax = Collections.max(maxTemperList).getTemperature();// 最大气温
        maxTempMin = Collections.min(maxTemperList).getTemperature();// 最小气温
    }

    public void setMinTemperList(List<DailyBean> minTemperList) {
        this.minTemperList = minTemperList;
        minTempMax = Collections.max(minTemperList).getTemperature() ;// 最大气温
        minTempMin = Collections.min(minTemperList).getTemperature() ;// 最小气温
    }

}
