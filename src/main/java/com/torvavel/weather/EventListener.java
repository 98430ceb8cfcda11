/*
 * A no-argument completion callback with one method, so it can be written as a lambda.
 */
package com.torvavel.weather;

public interface EventListener {
    void onComplete();
}
