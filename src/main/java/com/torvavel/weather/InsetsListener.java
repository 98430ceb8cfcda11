package com.torvavel.weather;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/**
 * Single-method callback that takes a view with its window insets and returns insets.
 */
public interface InsetsListener {
    WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat windowInsetsCompat);
}
