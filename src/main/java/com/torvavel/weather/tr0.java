package com.torvavel.weather;

/**
 * A request: begin (i), pause, clear, its state (isRunning, j complete, h cleared, a resource
 * set) and equivalence to another request (k).
 */
public interface tr0 {
    boolean a();

    void clear();

    boolean h();

    void i();

    boolean isRunning();

    boolean j();

    boolean k(tr0 other);

    void pause();
}
