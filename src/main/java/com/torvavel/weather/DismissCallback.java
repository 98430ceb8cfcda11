/*
 * Callback with one method, taking no arguments, run on dismissal.
 */
package com.torvavel.weather;

public interface DismissCallback {

    void onDismiss();
}
