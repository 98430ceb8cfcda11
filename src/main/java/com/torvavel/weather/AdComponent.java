package com.torvavel.weather;

import android.app.Activity;

/**
 * The activity the SDK shows its full-screen ads in. The ad stand-ins show none, so it is never
 * started.
 */
public class AdComponent extends Activity {
}
