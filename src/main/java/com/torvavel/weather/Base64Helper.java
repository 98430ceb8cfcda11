/*
 * Text-to-Base64 helper over android.util.Base64.
 */
package com.torvavel.weather;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Helper {

    /**
     * Base64 of the text's UTF-8 bytes, with android.util.Base64 flags.
     */
    public static String encode(String text, int flags) {
        // Fixing UTF-8 makes the output independent of the device's default charset.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), flags);
    }
}
