/*
 * Rejects a null frame argument by throwing through Kotlin's parameter check.
 */
package com.torvavel.weather;

import kotlin.jvm.internal.Intrinsics;

public final class FrameChecks {
    public static final void checkFrame(Frame<?> frame) {
        Intrinsics.checkNotNullParameter(frame, "frame");
    }
}
