/*
 * Maps a weather code, a precipitation value and a description text to drawable ids, drawable
 * names, a background and an SVGA asset path. getWeatherCategory is the core: it folds the code,
 * the converted precipitation and overcast words in the text into a category number between 1 and
 * 24. isNightTime, getRealIconName, getWeatherImageName and getSvgaPath all build on that
 * category. The name builders format the category into a pattern, and the id methods look the
 * resulting name up as a drawable of the application package, returning 0 on failure.
 */
package com.torvavel.weather;

import com.norletro.forecast.R;
import com.norletro.forecast.core.NorleTroApp;

import java.util.Locale;

public class WeatherIconUtils {
    public static int getDrawableId(String name) {
        try {
            // getIdentifier already yields 0 for an unknown name; the catch turns any exception
            // into 0 as well, so callers need to test only for 0.
            return NorleTroApp.getApplication().getResources().getIdentifier(name, "drawable", NorleTroApp.getApplication().getPackageName());
        } catch (Exception exception) {
            return 0;
        }
    }

    public static int getWeatherIconId(int weatherCode, double precipitation, boolean isDaylight, String text) {
        try {
            String realIconName = getRealIconName(weatherCode, precipitation, isDaylight, text);
            return NorleTroApp.getApplication().getResources().getIdentifier(realIconName, "drawable", NorleTroApp.getApplication().getPackageName());
        } catch (Exception exception) {
            return 0;
        }
    }

    public static String getRealIconName(int weatherCode, double precipitation, boolean isDaylight, String text) {
        String nameFormat = "real_%1$d";
        // Only the categories isNightTime accepts get the night pattern. Example: code 33 at night
        // is category 1, giving "real_night_1"; code 8 at night is category 3, giving "real_3".
        if (isNightTime(weatherCode, precipitation, isDaylight, text)) {
            nameFormat = "real_night_%1$d";
        }
        int weatherCategory = getWeatherCategory(weatherCode, precipitation, text);
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale, so the formatted name
        // matches the resource name.
        return String.format(Locale.ENGLISH, nameFormat, weatherCategory);
    }

    /**
     * text is read only for daytime codes 1 to 7, where any overcast word selects the night
     * background; codes 6 and 7 without those words get the light background here, although
     * getWeatherCategory puts them in category 2.
     */
    public static int getBackgroundRes(int weatherCode, boolean isDaylight, String text) {
        // light background only for clear or cloudy daytime weather that is not described as overcast
        if (isDaylight && 1 <= weatherCode && weatherCode <= 7 && !text.contains("阴") && !text.contains("陰") && !text.contains("Overcast") && !text.contains("Сплошная облачность") && !text.contains("Couvert") && !text.contains("ملبد بالغيوم") && !text.contains("Cubierto")) {
            return R.drawable.app_light_bg;
        } else {
            return R.drawable.app_night_bg;
        }
    }

    public static int getWeatherImageId(int weatherCode, double precipitation, boolean isDaylight, String text, int attrType) {
        try {
            String weatherImageName = getWeatherImageName(weatherCode, precipitation, isDaylight, text, attrType);
            return NorleTroApp.getApplication().getResources().getIdentifier(weatherImageName, "drawable", NorleTroApp.getApplication().getPackageName());
        } catch (Exception exception) {
            return 0;
        }
    }

    public static String getWeatherImageName(int weatherCode, double precipitation, boolean isDaylight, String text, int attrType) {
        boolean isNightTime = isNightTime(weatherCode, precipitation, isDaylight, text);
        // attrType 0 picks the _a suffix, 1 the _b suffix and any other value _c, and the night
        // prefix follows isNightTime. Example: code 12 at night with attrType 1 gives
        // "weather_night_7_b".
        String nameFormat = attrType == 0 ? isNightTime ? "weather_night_%1$d_a" : "weather_%1$d_a" : attrType == 1 ? isNightTime ? "weather_night_%1$d_b" : "weather_%1$d_b" : isNightTime ? "weather_night_%1$d_c" : "weather_%1$d_c";
        return String.format(Locale.ENGLISH, nameFormat, getWeatherCategory(weatherCode, precipitation, text));
    }

    /**
     * Night variants exist only for categories 1 and 2, and they depend on isDaylight directly
     * rather than on isNightTime. Example: code 18 with a converted amount of 30 is category 6,
     * giving "weather/rain_big.svga".
     */
    public static String getSvgaPath(int weatherCode, double precipitation, boolean isDaylight, String text) {
        int weatherCategory = getWeatherCategory(weatherCode, precipitation, text);
        String path = "weather/sunny.svga";
        if (weatherCategory == 1) {
            path = isDaylight ? "weather/sunny.svga" : "weather/night_sunny.svga";
        } else if (weatherCategory == 2) {
            path = isDaylight ? "weather/cloudy.svga" : "weather/night_cloudy.svga";
        } else if (weatherCategory == 3) {
            path = "weather/overcast.svga";
        } else if (weatherCategory == 4 || weatherCategory == 5 || weatherCategory == 7) {
            path = "weather/rain_small.svga";
        } else if (weatherCategory == 6) {
            path = "weather/rain_big.svga";
        } else if (weatherCategory == 8) {
            path = "weather/thunder_shower.svga";
        } else if (weatherCategory == 9 || weatherCategory == 10) {
            path = "weather/rain_storm.svga";
        } else if (weatherCategory == 11) {
            path = "weather/fog.svga";
        } else if (weatherCategory == 12) {
            path = "weather/haze.svga";
        } else if (weatherCategory == 13) {
            path = "weather/frost.svga";
        } else if (weatherCategory == 14) {
            path = "weather/blowing_sand.svga";
        } else if (weatherCategory == 15 || weatherCategory == 16 || weatherCategory == 17) {
            path = "weather/snow_small.svga";
        } else if (weatherCategory == 18) {
            path = "weather/snow_big.svga";
        } else if (weatherCategory == 19) {
            path = "weather/snow_storm.svga";
        } else if (weatherCategory == 20) {
            path = "weather/sleet.svga";
        } else if (weatherCategory == 21 || weatherCategory == 22) {
            path = "weather/sand_storm.svga";
        } else if (weatherCategory == 23) {
            path = "weather/hot.svga";
        } else if (weatherCategory == 24) {
            path = "weather/cold.svga";
        }
        return path;
    }

    public static boolean isNightTime(int weatherCode, double precipitation, boolean isDaylight, String text) {
        int weatherCategory = getWeatherCategory(weatherCode, precipitation, text);
        // Night art applies only to categories 1, 2, 7 and 15, and only when isDaylight is false;
        // every other category keeps the day art at night.
        return !isDaylight && (weatherCategory == 1 || weatherCategory == 2 || weatherCategory == 7 || weatherCategory == 15);
    }

    public static int getWeatherCategory(int weatherCode, double precipitation, String text) {
        // The conversion by TemperatureFormatter happens before the thresholds below, and those
        // thresholds apply to the converted amount, used only for codes 18, 26 and 22.
        double amount = TemperatureFormatter.convertPrecipitation(precipitation);
        // Codes that match no branch below, such as 9, 10, 27 or 28, stay in category 1.
        int weatherCategory = 1;
        if ((1 <= weatherCode && weatherCode <= 5) || weatherCode == 34 || weatherCode == 33) {
            weatherCategory = 1;
        } else if (weatherCode == 6 || weatherCode == 7 || (35 <= weatherCode && weatherCode <= 38)) {
            // cloudy, unless the description says overcast
            if (!text.contains("阴")
                    && !text.contains("陰")
                    && !text.contains("Overcast")
                    && !text.contains("Сплошная облачность")
                    && !text.contains("Couvert")
                    && !text.contains("ملبد بالغيوم")
                    && !text.contains("Cubierto")) {
                weatherCategory = 2;
            } else {
                weatherCategory = 3;
            }
        } else if (weatherCode == 8) {
            weatherCategory = 3;
        } else if (weatherCode == 18 || weatherCode == 26) {
            // The bands are half-open: an amount of exactly 10 is category 5, exactly 25 is 6,
            // exactly 50 is 9, and 100 or more is 10.
            if (amount < 10.0d) {
                weatherCategory = 4;
            } else if (amount < 25.0d) {
                weatherCategory = 5;
            } else if (amount < 50.0d) {
                weatherCategory = 6;
            } else {
                if (amount < 100.0d) {
                    weatherCategory = 9;
                } else {
                    weatherCategory = 10;
                }
            }
        } else if ((12 <= weatherCode && weatherCode <= 14) || (39 <= weatherCode && weatherCode <= 42)) {
            weatherCategory = 7;
        } else if (weatherCode == 15 || weatherCode == 16 || weatherCode == 17) {
            weatherCategory = 8;
        } else if (weatherCode == 11) {
            weatherCategory = 11;
        } else if (weatherCode == 24) {
            weatherCategory = 13;
        } else if (weatherCode == 32) {
            weatherCategory = 14;
        } else if ((19 <= weatherCode && weatherCode <= 21) || weatherCode == 23 || weatherCode == 43 || weatherCode == 44) {
            weatherCategory = 15;
        } else if (weatherCode == 22) {
            // Example: amounts of 2.5 and 4.9 are both category 17, and 10 or more is category 19.
            if (amount < 2.5d) {
                weatherCategory = 16;
            } else if (amount < 5.0d) {
                weatherCategory = 17;
            } else if (amount < 10.0d) {
                weatherCategory = 18;
            } else {
                weatherCategory = 19;
            }
        } else if (weatherCode == 25 || weatherCode == 29) {
            weatherCategory = 20;
        } else if (weatherCode == 30) {
            weatherCategory = 23;
        } else if (weatherCode == 31) {
            weatherCategory = 24;
        }
        return weatherCategory;
    }
}
