/*
 * Static helper that makes one call on the given source and returns its result.
 */
package com.torvavel.weather;

import com.anythink.expressad.exoplayer.j.h;

public final class PlayerSourceUtils {

    public static h extractSource(com.anythink.expressad.exoplayer.j.s.b source) {
        return source.b();
    }
}
