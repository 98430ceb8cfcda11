/*
 * Samples a path into points spaced evenly by length, then maps an input fraction to y. It finds
 * the pair of samples whose x values bracket the fraction and interpolates linearly between them.
 * The four-float constructor builds a cubic curve from (0,0) to (1,1). The search expects xValues
 * to rise with index, as on a path whose x never turns back.
 */
package com.torvavel.weather;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

/**
 * 基于路径的插值器, 也可由三阶贝塞尔曲线的控制点构建
 */
public class PathInterpolatorCompat implements Interpolator {

    // 用于折线逼近的线段长度, 值越小线段数越多精度越高
    private static final float PRECISION = 0.002f;

    public final float[] xValues;
    public final float[] yValues;

    public PathInterpolatorCompat(float controlX1, float controlY1, float controlX2, float controlY2) {
        this(createBezierPath(controlX1, controlY1, controlX2, controlY2));
    }

    public PathInterpolatorCompat(Path path) {
        PathMeasure pathMeasure = new PathMeasure(path, false);

        // 计算 path 的长度
        float pathLength = pathMeasure.getLength();

        // 计算线段数
        int numPoints = (int) (pathLength / PRECISION) + 1;
        // The point count is the length divided by 0.002, plus one. A straight line from (0,0) to
        // (1,1), about 1.414 long, gives 707 + 1 = 708 points.
        xValues = new float[numPoints];
        yValues = new float[numPoints];

        float[] position = new float[2];
        for (int i = 0; i < numPoints; ++i) {
            // 计算 path 上的点, 并记录其坐标
            float distance = (i * pathLength) / (numPoints - 1);
            // A null tangent array is passed because only the position is used.
            pathMeasure.getPosTan(distance, position, null);
            xValues[i] = position[0];
            yValues[i] = position[1];
        }
    }

    // 定义一条贝塞尔曲线
    public static Path createBezierPath(float controlX1, float controlY1, float controlX2, float controlY2) {
        Path path = new Path();
        path.moveTo(0, 0);
        path.cubicTo(controlX1, controlY1, controlX2, controlY2, 1, 1);
        return path;
    }

    /**
     * 对于一个给定的浮点参数值(0.0~1.0),
     * 该插值器返回一个 y 值, y 是 x 的函数, 其中 x 是时间
     *
     * @param fraction 当前动画进入点
     * @return y 值, 代表当前插值点
     */
    @Override
    public float getInterpolation(float fraction) {
        // 保证 input 在 0.0~1.0 之间
        if (fraction <= 0f) {
            // Inputs at or outside the ends are clamped to 0 and 1 without searching.
            return 0f;
        } else if (fraction >= 1f) {
            return 1f;
        }

        // 使用二分法查找 input, 并定位到就近的线段
        int startIndex = 0;
        int endIndex = xValues.length - 1;

        // The loop keeps xValues[startIndex] <= fraction < xValues[endIndex] and stops once the
        // two indices are adjacent.
        while (endIndex - startIndex > 1) {
            int midIndex = (startIndex + endIndex) / 2;
            if (fraction < xValues[midIndex]) {
                endIndex = midIndex;
            } else {
                startIndex = midIndex;
            }
        }

        // 线性拟合该线段, 找到动画开始点
        float xRange = xValues[endIndex] - xValues[startIndex];
        // Two samples with the same x would make the ratio below divide by zero, so the start y is
        // returned.
        if (xRange == 0) {
            return yValues[startIndex];
        }

        // 比例逼近法, 找到该时间点对应的动画百分比
        float tInRange = fraction - xValues[startIndex];
        // For example, with x from 0.4 to 0.5, y from 0.3 to 0.5 and a fraction of 0.45, the ratio
        // is 0.5 and the result is 0.4.
        float fractionInRange = tInRange / xRange;

        // 根据百分比查找此处需要绘制的动画帧
        float startY = yValues[startIndex];
        float endY = yValues[endIndex];
        return startY + (fractionInRange * (endY - startY));
    }
}
