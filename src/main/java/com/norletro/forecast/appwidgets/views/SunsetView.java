/*
 * Draws a sunrise-to-sunset arc anchored at the bottom of the view. It shows a dashed upper arc, a
 * filled area that grows along the arc as time passes, two end dots on a horizon line, a sun icon
 * at the current position, and time text and labels at both ends. onSizeChanged sets the centre,
 * the bottom line and the arc bounds that onDraw needs, so it must run before the first draw.
 * setCurrentTime animates elapsedTime from 0 to the target, redrawing on each frame. Every
 * position comes from the ratio elapsedTime / totalTime.
 */
package com.norletro.forecast.appwidgets.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.torvavel.weather.DisplayUtils;
import com.torvavel.weather.ColorUtil;
import com.norletro.forecast.R;

public class SunsetView extends View {

    /**
     * The circle behind the arc has this radius and is centred at (centerX, horizonY).
     */
    public final int arcRadius ;
    public final int pointRadius;
    public final int horizonLength;// 线长度
    public final int iconSize ;
    public final int textSize;
    public Bitmap sunIcon;
    public int centerX;// 控件水平中心
    public int horizonY;// 地平线
    /**
     * elapsedTime / totalTime is the fraction of the path that is covered. Positions divide by
     * totalTime, so it has to stay non-zero.
     */
    public int totalTime = 100;// 总共的时间
    public int elapsedTime = 0;// 已经过的时间
    /**
     * Half the horizontal distance between the sunrise and sunset points. Because it is just under
     * arcRadius (105 dp against 110 dp), the ends sit on the circle about 32.8 dp above its centre
     * line, at an angle of about 17.3°.
     */
    public float horizontalOffset ;
    public RectF arcRect;
    public RectF leftPointRect;
    public RectF rightPointRect;
    public Paint arcPaint;// 虚线画笔
    public Path sunPath;
    public Paint pathPaint;// 弧内阴影画笔
    public Paint sunPointPaint;// 弧左右两点画笔
    public Paint horizonPaint;// 地平线画笔
    public Paint textPaint;// 文字画笔
    /**
     * The default texts are shown until setSunrise or setSunset are called.
     */
    public String sunriseText = "NaN";// 底部日出时间
    public String sunsetText = "NaN";// 底部日落时间
    public final String sunriseLabel;// 底部日出标签
    public final String sunsetLabel;// 底部日落标签
    public ValueAnimator animator;
    public int pathColor;// 日升落路径阴影的颜色
    public int arcColor;// 虚线颜色
    public int textColor = Color.WHITE;// 字体颜色
    public int sunPointColor;// 两边点颜色
    public int lineColor;// 两边实线颜色

    public SunsetView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SunsetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcRadius = DisplayUtils.dpToPx(110f);
        horizontalOffset = DisplayUtils.dpToPx(105f);
        pointRadius = DisplayUtils.dpToPx(2f);
        horizonLength = DisplayUtils.dpToPx(265f);
        iconSize = DisplayUtils.dpToPx(15f);
        textSize = DisplayUtils.spToPx(10f);
        sunriseLabel = context.getString(R.string.main_sun_rise);
        sunsetLabel = context.getString(R.string.main_sun_set);
        loadColors(context);
        initPaints();
    }

    /**
     * Builds the closed region under the arc from the sunrise point to the sun's current x. It
     * follows the arc, drops straight down to the horizon-line height, and closes back to the
     * start.
     */
    public final Path buildSunPath() {
        // 根据当前时间推移比例画出弧的角度
        sunPath.reset();
        // The sun's x advances linearly over 2·horizontalOffset: at elapsedTime 50 of 100 the
        // shift equals horizontalOffset, so offsetX equals centerX.
        float shiftWidth = horizontalOffset * 2 / totalTime * elapsedTime;
        float offsetX = centerX - horizontalOffset + shiftWidth;
        // The angle between the horizontal and the radius to the sunrise point; its sine gives the
        // height of the horizon line above horizonY.
        float offsetInnerY = (float) (Math.acos((horizontalOffset) / arcRadius));
        float firstY = horizonY - (float) (arcRadius * Math.sin(offsetInnerY));
        sunPath.moveTo(centerX - horizontalOffset, firstY);
        // The angle whose cosine places the sun at offsetX. At a shift of 0 it equals
        // offsetInnerY, giving a sweep of 0. At the full shift it is 180° minus offsetInnerY,
        // giving a sweep of about 145.4°.
        float offsetY = (float) (Math.acos((horizontalOffset - shiftWidth) / arcRadius));
        float startFromY = (float) (180 + Math.toDegrees(offsetInnerY));
        // Starting at 180° plus the end angle begins the arc at the left end point, on the upper
        // half of the circle.
        sunPath.arcTo(arcRect, startFromY, (float) Math.toDegrees(offsetY - offsetInnerY));
        sunPath.lineTo(offsetX, firstY);
        sunPath.close();
        return sunPath;
    }

    /**
     * Draws only the part of the circle's upper half that lies between the two end points: from
     * about 197.3°, sweeping about 145.4°.
     */
    public final void drawDashedArc(Canvas canvas) {
        float startY = (float) Math.acos(horizontalOffset / arcRadius);
        float sweepAngle = (float) Math.toDegrees(startY);
        canvas.drawArc(arcRect, 180 + sweepAngle, 180 - sweepAngle * 2, false, arcPaint);
    }

    /**
     * Places the scaled sun bitmap centred on the arc point for the current progress, using the
     * same x and angle maths as buildSunPath.
     */
    public final void drawSunIcon(Canvas canvas) {
        Bitmap sunIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_sunupdown);
        int sunIconWidth = sunIconBitmap.getWidth() ;
        int sunIconHeight = sunIconBitmap.getHeight();
        float sunWidthScale = (float) iconSize / sunIconWidth;// 缩放比例
        float sunHeightScale = (float) iconSize / sunIconHeight;
        // The scaled icon is built once and reused. The resource above is still decoded on every
        // draw because its size feeds the scale factors.
        if (sunIcon == null) {
            Matrix sunMatrix = new Matrix();
            sunMatrix.postScale(sunWidthScale, sunHeightScale);
            sunIcon = Bitmap.createBitmap(sunIconBitmap, 0, 0, sunIconWidth, sunIconHeight, sunMatrix, true);
        }
        float shiftWidth = horizontalOffset * 2 / totalTime * elapsedTime;
        float offsetX = centerX - horizontalOffset + shiftWidth;// 弧线上点ｘ坐标
        float offsetInnerY = (float) (Math.acos((horizontalOffset - shiftWidth) / arcRadius));
        float offsetY = (float) horizonY - (float) (arcRadius * Math.sin(offsetInnerY)); //弧线上点Y坐标
        canvas.drawBitmap(sunIcon, offsetX - iconSize * 0.5f, offsetY - iconSize * 0.5f, null);
    }

    /**
     * The horizon is drawn at the height of the end points rather than at horizonY, and it is
     * centred horizontally with a length of horizonLength.
     */
    public final void drawHorizon(Canvas canvas) {
        float startY = (float) Math.acos(horizontalOffset / arcRadius);
        float offsetY = (float) (arcRadius * Math.sin(startY));
        canvas.drawLine(centerX - horizonLength * 0.5f, horizonY - offsetY, centerX + horizonLength * 0.5f, horizonY - offsetY, horizonPaint);
    }

    /**
     * The sunrise time is right-aligned against the circle's left edge, with its baseline half a
     * text height above the horizon line.
     */
    public final void drawSunriseTime(Canvas canvas) {
        float startY = (float) Math.acos(horizontalOffset / arcRadius);
        float offsetY = (float) (arcRadius * Math.sin(startY));
        Rect textBounds = new Rect();
        textPaint.getTextBounds(sunriseText, 0, sunriseText.length(), textBounds);
        canvas.drawText(sunriseText, centerX - arcRadius - textBounds.width(), horizonY - textBounds.height() * 0.5f - offsetY, textPaint);
    }

    /**
     * The label is centred under the left end point, with its baseline two text heights below the
     * horizon line.
     */
    public final void drawSunriseLabel(Canvas canvas) {
        Rect textBounds = measureTextBounds(sunriseLabel);
        float startY = (float) Math.acos(horizontalOffset / arcRadius);
        float offsetY = (float) (arcRadius * Math.sin(startY));
        canvas.drawText(sunriseLabel,
                (centerX - horizontalOffset - textBounds.width() * 0.5f),
                horizonY - offsetY + textBounds.height()*2,
                textPaint);
    }

    /**
     * The sunset time starts at the circle's right edge, mirroring the sunrise time.
     */
    public final void drawSunsetTime(Canvas canvas) {
        float startY = (float) Math.acos(horizontalOffset / arcRadius);
        float offsetY = (float) (arcRadius * Math.sin(startY));
        Rect textBounds = new Rect();
        textPaint.getTextBounds(sunsetText, 0, sunsetText.length(), textBounds);
        canvas.drawText(sunsetText, centerX + arcRadius, horizonY - textBounds.height() * 0.5f - offsetY, textPaint);
    }

    public final void drawSunsetLabel(Canvas canvas) {
        Rect textBounds = measureTextBounds(sunsetLabel);
        float startY = (float) Math.acos(horizontalOffset / arcRadius);
        float offsetY = (float) (arcRadius * Math.sin(startY));
        canvas.drawText(
                sunsetLabel,
                centerX + horizontalOffset - textBounds.width() * 0.5f,
                horizonY - offsetY + textBounds.height()*2,
                textPaint);
    }

    public final Rect measureTextBounds(String text){
        Rect textBounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds ;
    }

    /**
     * The colours must be loaded before initPaints, which copies them into the paints. The
     * constructor calls them in that order.
     */
    public final void loadColors(Context context) {
        // 着色
        sunPointColor = ColorUtil.getColor(context, R.color.main_sun_point);
        lineColor = ColorUtil.getColor(context, R.color.main_sun_line);
        textColor = ColorUtil.getColor(context, R.color.white_100);
        arcColor = ColorUtil.getColor(context, R.color.white_100);
        pathColor = ColorUtil.getColor(context, R.color.main_sun_path);
    }

    public final void initPaints() {
        // 虚线画笔
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(arcColor);
        arcPaint.setPathEffect(new DashPathEffect(new float[]{1, 5}, 0));

        // 路径画笔
        sunPath = new Path();
        pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pathPaint.setColor(pathColor);
        pathPaint.setStyle(Paint.Style.FILL);

        // 弧内两点画笔
        sunPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sunPointPaint.setColor(sunPointColor);

        // 地平线画笔
        horizonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        horizonPaint.setColor(lineColor);
        horizonPaint.setStyle(Paint.Style.FILL);

        // 文字画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
    }

    /**
     * The drawing order sets the stacking: the filled path covers the dashed arc, and the sun icon
     * and texts are painted last, on top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDashedArc(canvas);
        canvas.drawPath(buildSunPath(), pathPaint);
        canvas.drawOval(leftPointRect, sunPointPaint);
        canvas.drawOval(rightPointRect, sunPointPaint);
        drawHorizon(canvas);
        drawSunIcon(canvas);
        drawSunriseTime(canvas);
        drawSunsetTime(canvas);
        drawSunriseLabel(canvas);
        drawSunsetLabel(canvas);
    }

    /**
     * horizonY is the bottom edge of the view, so only the upper part of the circle is visible.
     * The end-point rects are circles of pointRadius around the two arc ends.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        horizonY = h;
        arcRect = new RectF(centerX - arcRadius, horizonY - arcRadius, centerX + arcRadius, horizonY + arcRadius);
        float offsetY = (float) (arcRadius * Math.sin((float) Math.acos(horizontalOffset / arcRadius)));
        leftPointRect = new RectF(centerX - horizontalOffset - pointRadius, horizonY - pointRadius - offsetY, centerX - horizontalOffset + pointRadius, horizonY + pointRadius - offsetY);
        rightPointRect = new RectF(centerX + horizontalOffset - pointRadius, horizonY - pointRadius - offsetY, centerX + horizontalOffset + pointRadius, horizonY + pointRadius - offsetY);
    }

    /**
     * @param currentTime 当前时间在一天中面积比例
     */
    public void setCurrentTime(int currentTime) {
        // The target is clamped to the range from 0 to totalTime, which keeps the cosine arguments
        // in [-1, 1]. The value is then animated from 0 over one second.
        animator = ValueAnimator.ofInt(0,
                currentTime > totalTime ? Math.min(currentTime, totalTime) : Math.max(currentTime,
                        0));
        animator.setDuration(1000);
        animator.start();
        animator.addUpdateListener(animation -> updateProgress(animation));
    }

    /**
     * Each animation frame stores the new progress and requests a redraw, which rebuilds the path
     * and moves the sun.
     */
    private void updateProgress(ValueAnimator valueAnimator) {
        elapsedTime = (Integer) valueAnimator.getAnimatedValue();
        invalidate();
    }

    public void setSunrise(String sunriseText) {
        this.sunriseText = sunriseText;
    }

    public void setSunset(String sunsetText) {
        this.sunsetText = sunsetText;
    }

    /**
     * Only changes the denominator; the new value takes effect on the next draw or animation
     * frame.
     */
    public void setTotalTime(int time) {
        totalTime = time;
    }
}
