/*
 * One-method contract for work that can be stopped.
 */
package com.torvavel.weather;

public interface Cancelable {
    void cancel();
}
