package com.torvavel.weather;

import android.animation.TypeEvaluator;

/**
 * This evaluator can be used to perform type interpolation between integer
 * values that represent ARGB colors.
 */
public class ColorEvaluator implements TypeEvaluator {

    /**
     * Shared instance; evaluate reads and writes no fields, so one evaluator can serve every
     * animator.
     */
    public static final ColorEvaluator INSTANCE = new ColorEvaluator();

    public static ColorEvaluator getInstance() {
        return INSTANCE;
    }

    /**
     * This function returns the calculated in-between value for a color
     * interpolation. The color channels are blended in linear space
     * (gamma 2.2), the alpha channel is interpolated directly.
     *
     * @param fraction   The fraction from the starting to the ending values
     * @param startValue The start value; must be an Integer ARGB color
     * @param endValue   The end value; must be an Integer ARGB color
     * @return A linear interpolation between the start and end values, given the
     * fraction parameter, as an ARGB int.
     */
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Extract the starting alpha and rgb values using bit manipulation
        final int startInt = (Integer) startValue;
        // Alpha is only scaled to 0..1. Unlike the colour channels, it gets no gamma curve.
        final float startA = ((startInt >> 24) & 0xff) / 255.0f;
        // Raising to 2.2 moves the channel into roughly linear light, so mid-blends are not too
        // dark. For example, 128/255 ≈ 0.502 becomes about 0.22.
        final float startR = (float) Math.pow(((startInt >> 16) & 0xff) / 255.0f, 2.2);
        final float startG = (float) Math.pow(((startInt >> 8) & 0xff) / 255.0f, 2.2);
        final float startB = (float) Math.pow((startInt & 0xff) / 255.0f, 2.2);

        // Extract the ending alpha and rgb values using bit manipulation
        final int endInt = (Integer) endValue;
        // The end colour is decoded exactly like the start colour, so both sides are blended in
        // the same space.
        final float endA = ((endInt >> 24) & 0xff) / 255.0f;
        final float endR = (float) Math.pow(((endInt >> 16) & 0xff) / 255.0f, 2.2);
        final float endG = (float) Math.pow(((endInt >> 8) & 0xff) / 255.0f, 2.2);
        final float endB = (float) Math.pow((endInt & 0xff) / 255.0f, 2.2);

        // Interpolate the alpha
        float a = startA + ((endA - startA) * fraction);
        // Interpolate the r value with a gamma curve
        float r = startR + ((endR - startR) * fraction);
        // Interpolate the g value with a gamma curve
        float g = startG + ((endG - startG) * fraction);
        // Interpolate the b value with a gamma curve
        float b = startB + ((endB - startB) * fraction);

        // Post-blend. Convert the values back to each into an integer representation
        a = a * 255.0f;
        // The 1/2.2 exponent undoes the curve. Halfway from black to white gives linear 0.5, which
        // becomes 0.73, or 186 rather than 128.
        r = (float) Math.pow(r, 1 / 2.2) * 255.0f;
        g = (float) Math.pow(g, 1 / 2.2) * 255.0f;
        b = (float) Math.pow(b, 1 / 2.2) * 255.0f;

        // Shift each final integer value (r, g, etc.) into its location representing
        // that component using bit manipulation, and add them all together to get
        // the result using represented as a single ARGB int.
        return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
    }
}
