package com.torvavel.weather;

public final class FrameChecks {
    /**
     * Checks only that frame is non-null; contents are not inspected.
     */
    public static final void checkFrame(Frame<?> frame) {
        Preconditions.checkNotNullParameter(frame, "frame");
    }
}
