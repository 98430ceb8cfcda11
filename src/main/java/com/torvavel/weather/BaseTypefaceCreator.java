/*
 * Abstract typeface factory: each subclass turns one kind of font source, a parsed font family,
 * font provider results, a raw stream or a font file in resources, into a Typeface, with
 * findBestInfo choosing the provider result that fits a style.
 */
package com.torvavel.weather;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontsContractCompat;

import java.io.InputStream;

/**
 * Creates typefaces from font resources, provider results and streams.
 */
public abstract class BaseTypefaceCreator {
    public abstract Typeface createFromFamilyEntry(Context context,
            FontResourcesParserCompat.FontFamilyFilesResourceEntry entry, Resources resources, int style);

    /**
     * The cancellation signal lets a subclass stop provider work that is no longer wanted.
     */
    public abstract Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal,
            FontsContractCompat.FontInfo[] fonts, int style);

    public abstract Typeface createFromInputStream(Context context, InputStream is);

    public abstract Typeface createFromResourcesFontFile(Context context, Resources resources, int id,
            String path, int style);

    public abstract FontsContractCompat.FontInfo findBestInfo(FontsContractCompat.FontInfo[] fonts, int style);
}
