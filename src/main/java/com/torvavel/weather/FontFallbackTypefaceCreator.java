/*
 * Builds platform Typefaces with Font, FontFamily and Typeface.CustomFallbackBuilder from
 * font-resource family entries, font-provider results or a single font resource. The two family
 * paths share one pattern. They build a Font per entry, skip entries that fail to load, start a
 * FontFamily.Builder from the first font that loads and add the rest. Then findBestFont and
 * styleDistance pick the member style nearest the requested Typeface style bits. The building
 * paths return null instead of throwing, while the input-stream and best-info methods always
 * throw.
 */
package com.torvavel.weather;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontsContractCompat;

import java.io.IOException;
import java.io.InputStream;

public class FontFallbackTypefaceCreator extends BaseTypefaceCreator {
    // 使用原生 Typeface.CustomFallbackBuilder 创建带有字体回退机制的字体。

    @Override
    public Typeface createFromFamilyEntry(
            Context context,
            FontResourcesParserCompat.FontFamilyFilesResourceEntry fontFamilyResourceParams,
            Resources resources,
            int style) {
        // Any exception other than a per-entry IOException ends in the outer catch and yields null
        // for the whole family.
        try {
            Font font;
            FontResourcesParserCompat.FontFileResourceEntry[] supportFonts = fontFamilyResourceParams.getEntries();
            FontFamily.Builder ffBuilder = null;
            // Entries are tried in their parsed order, so the first one that loads seeds the
            // builder.
            for (FontResourcesParserCompat.FontFileResourceEntry ffEntry : supportFonts) {
                try {
                    // Weight, slant, collection index and variation settings come from the entry;
                    // an unreadable resource throws IOException and only that entry is dropped.
                    font = new Font.Builder(resources, ffEntry.getResourceId())
                            .setWeight(ffEntry.getWeight())
                            .setSlant(ffEntry.isItalic() ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(ffEntry.getTtcIndex())
                            .setFontVariationSettings(ffEntry.getVariationSettings())
                            .build();
                    // FontFamily.Builder needs a first font in its constructor, so the builder is
                    // created on the first font that loads.
                    if (ffBuilder == null) {
                        ffBuilder = new FontFamily.Builder(font);
                    } else {
                        // Adding a font whose weight and slant match one already added throws
                        // IllegalArgumentException, which reaches the outer catch and gives null.
                        ffBuilder = ffBuilder.addFont(font);
                    }

                } catch (IOException e) {
                    continue;
                }
            }

            // Null when the entry list is empty or no entry loaded.
            if (ffBuilder == null) {
                return null;
            }
            FontFamily fontFamily = ffBuilder.build();
            // setStyle takes the weight and slant of the member closest to the request, e.g. a
            // bold request over 400 and 700 upright fonts selects 700.
            return new Typeface.CustomFallbackBuilder(fontFamily)
                    .setStyle(findBestFont(fontFamily, style).getStyle())
                    .build();
        } catch (Exception exception) {
            // ignore
        }
        return null;
    }

    @Override
    public Typeface createFromFontInfo(
            @NonNull Context context,
            CancellationSignal cancellationSignal,
            @NonNull FontsContractCompat.FontInfo[] fonts,
            int style) {
        final ContentResolver resolver = context.getContentResolver();
        Font font;

        try {
            FontFamily.Builder ffBuilder = null;
            for (FontsContractCompat.FontInfo fontFile : fonts) {
                // Each provider URI is opened read-only with the caller's cancellation signal, and
                // try-with-resources closes the descriptor after the font is built or skipped.
                try (ParcelFileDescriptor fileDescriptor = resolver.openFileDescriptor(fontFile.getUri(), "r",
                        cancellationSignal)) {
                    // A provider that returns no descriptor just drops that font.
                    if (fileDescriptor == null) {
                        continue;
                    }
                    // Unlike the resource path, no variation settings are applied here.
                    font = new Font.Builder(fileDescriptor)
                            .setWeight(fontFile.getWeight())
                            .setSlant(fontFile.isItalic() ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(fontFile.getTtcIndex())
                            .build();
                    if (ffBuilder == null) {
                        ffBuilder = new FontFamily.Builder(font);
                    } else {
                        ffBuilder = ffBuilder.addFont(font);
                    }
                } catch (IOException ignored) {

                }
            }
            // Null when no font could be opened or built.
            if (ffBuilder == null) {
                return null;
            }
            FontFamily fontFamily = ffBuilder.build();
            return new Typeface.CustomFallbackBuilder(fontFamily)
                    .setStyle(findBestFont(fontFamily, style).getStyle())
                    .build();
        } catch (Exception ignore) {

        }

        return null;
    }

    @NonNull
    @Override
    public Typeface createFromInputStream(@NonNull Context context, @NonNull InputStream is) {
        // Always throws, so callers must use the descriptor or resource paths.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public Typeface createFromResourcesFontFile(
            Context context,
            Resources resources,
            int id,
            String path,
            int style) {
        Font font;
        try {
            // Only the resource id is used: path and the requested style are ignored, and the
            // typeface takes the style stored in the font itself.
            font = new Font.Builder(resources, id).build();

            FontFamily fontFamily = new FontFamily.Builder(font).build();
            return new Typeface.CustomFallbackBuilder(fontFamily)
                    .setStyle(font.getStyle())
                    .build();
        } catch (Exception exception) {
            // ignore
        }

        return null;
    }

    @Nullable
    @Override
    public FontsContractCompat.FontInfo findBestInfo(
            @NonNull FontsContractCompat.FontInfo[] fonts,
            int style) {
        // Always throws; style matching is done by findBestFont over a built FontFamily.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    // 根据给定的输入样式（粗体或斜体），在给定的FontFamily中找到最匹配的Font
    public final Font findBestFont(FontFamily family, int style) {
        // 先创建一个 FontStyle 表示目标样式
        FontStyle targetStyle = new FontStyle(
                (style & Typeface.BOLD) != 0 ? FontStyle.FONT_WEIGHT_BOLD : FontStyle.FONT_WEIGHT_NORMAL,
                (style & Typeface.ITALIC) != 0 ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT
        );

        // 以第一个字体为初始候选
        Font bestFont = family.getFont(0);
        // Index 0 exists because a FontFamily.Builder always starts from one font.
        int bestScore = styleDistance(targetStyle, bestFont.getStyle());

        // 在整个 FontFamily 中找最匹配的 Font
        for (int i = 1; i < family.getSize(); i++) {
            Font font = family.getFont(i);
            int distance = styleDistance(targetStyle, font.getStyle());
            // Strict less-than keeps the earliest font on ties, e.g. for a 400 upright target, 500
            // upright and 300 upright both score 1 and the first stays.
            if (distance < bestScore) {
                bestScore = distance;
                bestFont = font;
            }
        }
        return bestFont;
    }

    /**
     * 计算两个 FontStyle 的距离，数字越小代表越接近目标样式。
     */
    public static int styleDistance(FontStyle a, FontStyle b) {
        // Example: target 700 upright against 400 italic gives 300/100 = 3 plus 2 = 5, against 700
        // italic 0 + 2 = 2; integer division counts weight gaps under 100 as 0.
        int weightDiff = Math.abs(a.getWeight() - b.getWeight());
        // 斜体差别的惩罚
        int slantDiff = (a.getSlant() == b.getSlant()) ? 0 : 2;
        // 字重每差 100 计 1，斜体不同再加 2
        return weightDiff / 100 + slantDiff;
    }
}
