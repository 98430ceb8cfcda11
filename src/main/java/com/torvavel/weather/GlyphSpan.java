/*
 * Provides a replacement span that sizes a glyph to the surrounding text. getSize scales the
 * glyph's metadata size by the font's line height. It stores the result in mWidth, mHeight and
 * mRatio for subclasses to draw with.
 */
package com.torvavel.weather;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.core.util.Preconditions;
import androidx.emoji2.text.EmojiMetadata;

/**
 * A span that sizes itself from glyph metadata scaled to the paint's font metrics.
 */
public abstract class GlyphSpan extends ReplacementSpan {
    public final Paint.FontMetricsInt mFontMetrics = new Paint.FontMetricsInt();
    public final EmojiMetadata mMetadata;
    /**
     * Width and height stay -1 until getSize has run, and getWidth returns -1 before the first
     * measurement.
     */
    public short mWidth = -1;
    public short mHeight = -1;
    public float mRatio = 1.0f;

    /**
     * @param metadata glyph metadata, must not be null
     */
    public GlyphSpan(final EmojiMetadata metadata) {
        Preconditions.checkNotNull(metadata, "metadata cannot be null");
        mMetadata = metadata;
    }

    public final EmojiMetadata getMetadata() {
        return mMetadata;
    }

    public final int getWidth() {
        return mWidth;
    }

    @Override
    public int getSize(final Paint paint, @SuppressLint("UnknownNullness") final CharSequence text,
                       final int start, final int end, final Paint.FontMetricsInt fm) {
        // NOTE: fm can be null on some occasions
        paint.getFontMetricsInt(mFontMetrics);

        // Example: ascent -40 and descent 10 give a length of 50. With metadata height 100 and
        // width 120, mRatio is 0.5, mWidth 60 and mHeight 50. The short casts drop any fraction.
        final int length = Math.abs(mFontMetrics.descent - mFontMetrics.ascent);
        mRatio = 1.0f * length / mMetadata.getHeight();

        mWidth = (short) (mMetadata.getWidth() * mRatio);
        mHeight = (short) (mMetadata.getHeight() * mRatio);

        // Copying the paint's metrics into fm keeps the line height set by the text font, not by
        // the glyph.
        if (fm != null) {
            fm.ascent = mFontMetrics.ascent;
            fm.descent = mFontMetrics.descent;
            fm.top = mFontMetrics.top;
            fm.bottom = mFontMetrics.bottom;
        }

        return mWidth;
    }
}
