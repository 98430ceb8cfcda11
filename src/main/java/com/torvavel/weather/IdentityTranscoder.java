/*
 * Shares one instance for every type: get casts the wildcard INSTANCE to Transcoder<Z, Z>, which
 * holds because the class keeps no per-type state.
 */
package com.torvavel.weather;

/**
 * The transcoder for a resource that needs no conversion.
 */
public final class IdentityTranscoder<Z> implements Transcoder<Z, Z> {
    public static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder<>();

    @SuppressWarnings("unchecked")
    public static <Z> Transcoder<Z, Z> get() {
        return (Transcoder<Z, Z>) INSTANCE;
    }
}
