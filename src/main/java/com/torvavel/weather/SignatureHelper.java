/*
 * Builds request signatures from a token fixed per instance. sign hashes the token joined to the
 * data with SHA-256 and returns the digest as lowercase hex.
 */
package com.torvavel.weather;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs the SDK's requests with its token: the SHA-256 hex digest of token and data.
 */
public final class SignatureHelper {
    public final String token;

    public SignatureHelper(String token) {
        this.token = token;
    }

    public String sign(String data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // The token is prepended with no separator, so token "ab" with data "c" hashes the
            // same as token "a" with data "bc".
            byte[] hash = digest.digest((token + data).getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : hash) {
                // Each byte gives two lowercase hex digits, negative bytes included, so the result
                // is always 64 characters.
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
