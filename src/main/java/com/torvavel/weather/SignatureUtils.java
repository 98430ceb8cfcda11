/*
 * Holds two stateless helpers behind one lazily created shared instance. sign gives the SHA-256
 * hex of a timestamp's decimal text, and decode turns Base64 text back into a UTF-8 string.
 * Neither keeps anything between calls.
 */
package com.torvavel.weather;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs the weather API's timestamps and decodes its payloads (Base64 of UTF-8 JSON).
 */
public class SignatureUtils {
    public static SignatureUtils instance;

    /**
     * Synchronized on the class, so concurrent first calls create only one instance.
     */
    public static synchronized SignatureUtils getInstance() {
        if (instance == null) {
            instance = new SignatureUtils();
        }
        return instance;
    }

    /**
     * The hex SHA-256 of the timestamp's decimal text.
     */
    public String sign(long timestamp) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(String.valueOf(timestamp).getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The JSON text of an encoded payload; null when there is none or it is not Base64.
     */
    public String decode(String data) {
        // Null and empty input both return null without reaching the decoder.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            // The decoded bytes are read as UTF-8 and returned unparsed, so malformed JSON still
            // comes back as text.
            return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
