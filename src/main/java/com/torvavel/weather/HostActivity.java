package com.torvavel.weather;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The activity the app's dialogs are shown on: an AppCompat activity with fragments and a
 * lifecycle the dialogs observe.
 */
public abstract class HostActivity extends AppCompatActivity {
}
