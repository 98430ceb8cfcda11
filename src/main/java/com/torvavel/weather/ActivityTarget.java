package com.torvavel.weather;

/**
 * The activity type the SDK is given as launch activity, and the super class of BaseActivity.
 */
public abstract class ActivityTarget extends HostActivity {
}
