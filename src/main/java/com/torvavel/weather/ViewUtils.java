/*
 * Static helper that dismisses an activity's soft keyboard.
 */
package com.torvavel.weather;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ViewUtils {

    /**
     * Hides the soft keyboard from the focused view, if any.
     */
    public static void hideKeyboard(Activity activity) {
        // With no focused view there is no window token to hide from, so the call does nothing.
        View view = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && manager != null) {
            // The focused view's token identifies the window whose input method is hidden.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
