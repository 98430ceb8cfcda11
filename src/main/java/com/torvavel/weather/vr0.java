package com.torvavel.weather;

/**
 * Coordinates the requests below it: whether a request may set its resource or report (c, f, d),
 * their success and failure (e, g), whether any resource is set (a) and the root coordinator (b).
 */
public interface vr0 {
    boolean a();

    vr0 b();

    boolean c(tr0 request);

    boolean d(tr0 request);

    void e(tr0 request);

    boolean f(tr0 request);

    void g(tr0 request);

    enum a {
        RUNNING,
        PAUSED,
        CLEARED,
        SUCCESS,
        FAILED
    }
}
