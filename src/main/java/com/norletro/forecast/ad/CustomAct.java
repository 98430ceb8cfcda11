/*
 * Subclass of AppVersionInfo that adds no fields or methods of its own.
 */
package com.norletro.forecast.ad;

import com.torvavel.weather.AppVersionInfo;

public class CustomAct extends AppVersionInfo {

}
