/*
 * Draws an hourly forecast strip inside a horizontal scroll view. It shows a temperature polyline
 * with labels and, below it for each hour, the wind speed with a home icon, the time text and a
 * weather icon. setData stores the list and computes the extremes and the pixels-per-degree scale.
 * It also adds an empty TextView whose width gives the scroll view its scrollable extent.
 * dispatchDraw then paints the line first and the item rows second on the same canvas, after the
 * children. Each of the two draw methods sets textPaint's size itself because they share that
 * paint.
 */
package com.norletro.forecast.appwidgets.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.torvavel.weather.ValueUnitCallback;
import com.torvavel.weather.DisplayUtils;
import com.torvavel.weather.TemperatureFormatter;
import com.norletro.common.bean.HourlyBean;
import com.norletro.forecast.R;

import java.util.Collections;
import java.util.List;

/**
 * 时刻预测天气曲线
 */
public class ForecastHourlyWidgetView extends HorizontalScrollView {

    public final Context context;
    public final float chartHeight; // 曲线高度
    public final float dotRadius; // 圆点半径
    public final float topPadding; // 曲线上方空余区域（文字区域）
    public final float textSize;// 字体大小（曲线上的温度文字）
    public final float smallTextSize;// 小字体大小（曲线下方的文字）
    public final float columnWidth;// 一个天气预测项的宽度
    public final float labelGap;// 曲线与下方文字之间的间距
    public final float weatherIconSize;//天气图标
    public final float homeIconSize;
    public final float lineStrokeWidth;// 画实线的宽度
    /**
     * Highest and lowest hourly temperature, taken from the beans Collections.max and
     * Collections.min return in setData.
     */
    public int maxTemp, minTemp;
    /**
     * Vertical pixels per degree, so that the range from minTemp to maxTemp spans chartHeight.
     */
    public float pixelsPerDegree; // 每个摄氏度间隔像素数
    public Paint textPaint;
    public Paint lineStrokePaint;
    public Paint dotFillPaint;
    public Path linePath;
    public List<HourlyBean> hourlyList;// 时刻天气
    /**
     * Set in setData from the list size, and used as the loop bound in drawTemperatureLine.
     */
    public int itemCount;// 项目总数
    /**
     * Caches the decoded, unscaled home bitmap so the resource is decoded only once.
     */
    public Bitmap homeIcon;// home图标原图缓存

    public ForecastHourlyWidgetView(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public ForecastHourlyWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        chartHeight = DisplayUtils.dpToPx(40f);
        dotRadius = DisplayUtils.dpToPx(3f);
        topPadding = DisplayUtils.dpToPx(30f);
        textSize = DisplayUtils.spToPx(13f);
        smallTextSize = DisplayUtils.spToPx(12f);
        columnWidth = DisplayUtils.dpToPx(80f);
        labelGap = DisplayUtils.dpToPx(10f);
        weatherIconSize = DisplayUtils.dpToPx(25f);
        homeIconSize = DisplayUtils.dpToPx(7f);
        lineStrokeWidth = DisplayUtils.dpToPx(2f);
        initPaints();
    }

    /**
     * Custom drawing comes after super.dispatchDraw, so it is painted over the child TextView and
     * moves with the scroll offset like child content.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        drawTemperatureLine(canvas);
        drawHourlyItems(canvas);
    }

    /**
     * Draws one filled dot per hour, a line segment to the next hour's dot, and the temperature
     * label above each dot.
     */
    public final void drawTemperatureLine(Canvas canvas) {
        if(hourlyList == null || hourlyList.isEmpty()){
            return ;
        }

        // Only the first label is measured. Its height offsets every dot below the text row, and
        // its width centres every label.
        Rect boundsRect = new Rect();
        String firstTempDesc = hourlyList.get(0).getTemperatureText();
        textPaint.setTextSize(textSize);
        textPaint.getTextBounds(firstTempDesc, 0, firstTempDesc.length(), boundsRect);
        int descHeight = boundsRect.height();

        for (int i = 0; i < itemCount; i++) {
            int tempValue = hourlyList.get(i).getTemperature();

            // The oval's left edge is topPadding + columnWidth·i and it is 2·dotRadius wide. Its
            // centre is therefore at topPadding + dotRadius + columnWidth·i, the same x that
            // drawHourlyItems uses for the rows below.
            canvas.drawOval(new RectF(topPadding + columnWidth * i, topPadding + descHeight + (maxTemp - tempValue) * pixelsPerDegree,
                    topPadding + columnWidth * i + dotRadius * 2, topPadding + descHeight + (maxTemp - tempValue) * pixelsPerDegree + dotRadius * 2), dotFillPaint);
            linePath.reset();
            // The segment starts at the right edge of this dot, at its vertical centre. For the
            // last item the path holds only a moveTo, so drawPath paints nothing.
            linePath.moveTo(topPadding + columnWidth * i + dotRadius * 2, topPadding + descHeight + (maxTemp - tempValue) * pixelsPerDegree + dotRadius);
            // 最后一个天气预报项不需要画线
            if (i + 1 < itemCount) {
                linePath.lineTo(topPadding + columnWidth * (i + 1), topPadding + descHeight + (maxTemp - hourlyList.get(i + 1).getTemperature()) * pixelsPerDegree + dotRadius);
            }
            canvas.drawPath(linePath, lineStrokePaint);
            String simpleText = hourlyList.get(i).getTemperatureText();
            // The baseline sits descHeight above the dot's top. With maxTemp 28, minTemp 20 and
            // chartHeight 120 px (15 px per degree), a 24° hour puts both the label and the dot 60
            // px lower than the warmest hour.
            canvas.drawText(simpleText, topPadding + dotRadius + columnWidth * i - boundsRect.width() * 0.5f, topPadding + (maxTemp - tempValue) * pixelsPerDegree, textPaint);
        }
    }

    /**
     * Draws the rows under the curve for each hour: wind speed with a home icon, then time text,
     * then the weather icon, all stacked from itemCenterY downward.
     */
    public final void drawHourlyItems(Canvas canvas) {
        Rect boundsRect = new Rect();
        if(hourlyList == null || hourlyList.isEmpty()){
            return ;
        }
        String firstTempDesc = hourlyList.get(0).getTemperatureText();
        textPaint.setTextSize(textSize);
        textPaint.getTextBounds(firstTempDesc, 0, firstTempDesc.length(), boundsRect);
        float descHeight = boundsRect.height();
        // The first row starts labelGap below the bottom of the chart band. That band is the text
        // row plus chartHeight below topPadding.
        float itemCenterY = topPadding + descHeight + chartHeight + labelGap;
        // The rest of this method uses the smaller text size; drawTemperatureLine sets it back to
        // textSize on the next frame.
        textPaint.setTextSize(smallTextSize);
        for (int i = 0; i < hourlyList.size(); i++) {

            final int itemIndex = i ;

            // The formatter hands back the speed and its unit separately through the callback,
            // which measures and draws the combined text.
            TemperatureFormatter.formatWindSpeed(hourlyList.get(i).getWindSpeed(), new ValueUnitCallback() {
                @Override
                public void onResult(String speed, String unit) {
                    super.onResult(speed,unit);

                    String tempText ;
                    // speed must parse as a number, or parseDouble throws
                    // NumberFormatException. Negative values show "NaN".
                    if(Double.parseDouble(speed) < 0 ){
                        tempText = "NaN";
                    }else{
                        tempText = speed +unit;
                    }

                    // boundsRect is shared across the whole iteration, so this measurement
                    // overwrites the bounds that the later placement code reads.
                    textPaint.getTextBounds(tempText, 0, tempText.length(), boundsRect);
                    float itemCenterX = topPadding + dotRadius + columnWidth * itemIndex;// 每个天气预报模块中心点
                    // The text is shifted right by homeIconSize to leave room for the home icon
                    // drawn to its left.
                    canvas.drawText(tempText, itemCenterX-(boundsRect.width()*0.5f - homeIconSize), itemCenterY + boundsRect.height() * 2, textPaint);
                }
            });

            //绘制home图标
            Bitmap homeIcon = loadHomeIcon();
            float itemCenterX = topPadding + dotRadius + columnWidth * i;// 每个天气预报模块中心点
            canvas.drawBitmap(homeIcon, itemCenterX - boundsRect.width() * 0.5f - homeIconSize*0.5f, itemCenterY - homeIconSize + boundsRect.height() * 2, null);


            String simpleText = hourlyList.get(i).getTimeText();
            int iconResId = hourlyList.get(i).getWeatherIcon();
            // Keeps the wind-text height before boundsRect is reused for the time text, because
            // the time text's y depends on it.
            int descTextHeight = boundsRect.height();
            textPaint.getTextBounds(simpleText, 0, simpleText.length(), boundsRect);
            canvas.drawText(simpleText, topPadding + dotRadius + columnWidth * i - boundsRect.width() * 0.5f, itemCenterY + descTextHeight * 2 + Math.abs(boundsRect.centerY() * 4), textPaint);// 时间文字
            // The weather icon is decoded and scaled again on every draw. A null result, when the
            // resource fails to decode, skips the icon.
            Bitmap weatherIconBitmap = loadWeatherIcon(iconResId);
            float rectLeft = topPadding + dotRadius + columnWidth * i;
            float rectRight = topPadding + dotRadius + columnWidth * i;
            if (weatherIconBitmap != null) {
                canvas.drawBitmap(weatherIconBitmap, rectLeft + (rectRight - rectLeft) * 0.5f - weatherIconSize * 0.5f, itemCenterY + boundsRect.height() * 2 + weatherIconSize, null);
            }
        }
    }

    /**
     * One white paint each for text, dots and lines. The text paint's size is left unset here and
     * set by each draw method.
     */
    public final void initPaints() {
        // 文字画笔（天气描述，时间）
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(Color.WHITE);
        textPaint.setFakeBoldText(true);

        // 填充点画笔
        dotFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotFillPaint.setColor(Color.WHITE);
        dotFillPaint.setStyle(Paint.Style.FILL);

        // 实线画笔
        lineStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lineStrokePaint.setColor(Color.WHITE);
        lineStrokePaint.setStyle(Paint.Style.STROKE);
        lineStrokePaint.setStrokeWidth(lineStrokeWidth);
        linePath = new Path();
    }

    /**
     * Scales the decoded resource to a weatherIconSize square. Each axis is scaled separately, so
     * the icon's aspect ratio is not kept.
     */
    public final Bitmap loadWeatherIcon(int iconId) {
        Bitmap weatherIconBitmap = BitmapFactory.decodeResource(getResources(), iconId);
        if (weatherIconBitmap != null) {
            int iconWidth = weatherIconBitmap.getWidth();
            int iconHeight = weatherIconBitmap.getHeight();
            float scaleWidth = weatherIconSize / iconWidth;
            float scaleHeight = weatherIconSize / iconHeight;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            weatherIconBitmap = Bitmap.createBitmap(weatherIconBitmap, 0, 0, iconWidth, iconHeight, matrix, true);
        }
        return weatherIconBitmap;
    }

    public final Bitmap loadHomeIcon(){
        if(homeIcon == null){
            homeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.home_icon_plan);
        }
        int iconWidth = homeIcon.getWidth();
        int iconHeight = homeIcon.getHeight();
        float scaleWidth = homeIconSize / iconWidth;
        float scaleHeight = homeIconSize / iconHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(homeIcon, 0, 0, iconWidth, iconHeight, matrix, true);
    }

    /**
     * Replaces the data and recomputes the scale. An empty list makes Collections.max throw
     * NoSuchElementException.
     */
    public void setData(List<HourlyBean> hourlyList) {
        this.hourlyList = hourlyList;
        maxTemp = Collections.max(hourlyList).getTemperature();
        minTemp = Collections.min(hourlyList).getTemperature();
        // 温度全部相同时曲线是水平的，缩放系数只需有限值
        pixelsPerDegree = maxTemp == minTemp ? chartHeight : chartHeight / (maxTemp - minTemp);
        itemCount = hourlyList.size();
        // Keeps exactly one placeholder child, so repeated setData calls do not add up width.
        if (getChildCount() != 0) {
            removeAllViews();
        }
        TextView textView = new TextView(context);
        // The content width is three topPaddings plus one column per gap between hours: 24 hours
        // with 30 dp padding and 80 dp columns gives 90 + 23·80 = 1930 dp.
        textView.setWidth((int) (topPadding * 3 + (hourlyList.size() - 1) * columnWidth));
        addView(textView);
    }

}
