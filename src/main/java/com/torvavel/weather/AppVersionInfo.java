/*
 * Static version name and code, shared by every reader without an instance.
 */
package com.torvavel.weather;

/**
 * The app's version, filled by RemoteConfig.initSdk from the package info.
 */
public class AppVersionInfo extends AdComponent {
    public static String versionName;
    public static String versionCode;
}
