/*
 * One shared instance whose running flag start sets and stop clears; it keeps no count, so a
 * single stop turns it off after several starts.
 */
package com.torvavel.weather;

/**
 * Process-wide switch that is on while any session is active.
 */
public class SessionMonitor {
    public static final SessionMonitor INSTANCE = new SessionMonitor();
    public boolean running;

    public static SessionMonitor getInstance() {
        return INSTANCE;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }
}
