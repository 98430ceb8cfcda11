/*
 * Single-method callback, so a lambda or method reference can serve as the listener.
 */
package com.torvavel.weather;

/**
 * Receives a tap on a list row as the row's adapter position.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
