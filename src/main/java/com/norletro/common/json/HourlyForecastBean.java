/*
 * Holds one hour of forecast parsed by fastjson: time, icon and phrase, daylight flag, UV index
 * and text, humidity, and nested DTOs for temperature, felt temperature, wind, total liquid and
 * visibility. Every field except uvIndex has a setter as well as a getter, so an instance can be
 * filled or adjusted in code as well as parsed, and most nested DTOs expose setValue. Each measure
 * is a single Value reached one level down, for example getTemperature().getValue(), and the
 * nested object is null when its key is absent.
 */
package com.norletro.common.json;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * @description 小时预报
 */
public class HourlyForecastBean implements Serializable {

  /**
   * JSON binding goes by key name, so the order in which fields are declared does not affect
   * parsing.
   */
  @JSONField(name = "Visibility")
  public VisibilityDTO visibility;

  /**
   * uvIndex has a getter but no setter, so code can change it only through the public field.
   */
  @JSONField(name = "UVIndex")
  public int uvIndex;

  @JSONField(name = "UVIndexText")
  public String uvIndexText;

  @JSONField(name = "TotalLiquid")
  public TotalLiquidDTO totalLiquid;

  /**
   * The epoch timestamp of the forecast hour defaults to 0 when absent.
   */
  @JSONField(name = "EpochDateTime")
  public long epochDateTime;

  @JSONField(name = "WeatherIcon")
  public int weatherIcon;

  @JSONField(name = "IconPhrase")
  public String iconPhrase;

  /**
   * isDaylight and setDaylight follow JavaBean boolean naming for the field daylight, while the
   * JSON key IsDaylight comes from the annotation.
   */
  @JSONField(name = "IsDaylight")
  public boolean daylight;

  @JSONField(name = "Temperature")
  public TemperatureDTO temperature;

  @JSONField(name = "RealFeelTemperature")
  public RealFeelTemperatureDTO realFeelTemperature;


  @JSONField(name = "Wind")
  public WindDTO wind;

  /**
   * Defaults to 0 when RelativeHumidity is absent.
   */
  @JSONField(name = "RelativeHumidity")
  public int relativeHumidity;

  /**
   * Setters assign the given value or reference as is, so the bean keeps whatever DTO instance the
   * caller passes in.
   */
  public void setWeatherIcon(int weatherIcon) {
    this.weatherIcon = weatherIcon;
  }

  public void setWind(WindDTO wind) {
    this.wind = wind;
  }

  public long getEpochDateTime() {
    return epochDateTime;
  }

  public String getIconPhrase() {
    return iconPhrase;
  }

  public RealFeelTemperatureDTO getRealFeelTemperature() {
    return realFeelTemperature;
  }

  public int getRelativeHumidity() {
    return relativeHumidity;
  }

  public TemperatureDTO getTemperature() {
    return temperature;
  }

  public TotalLiquidDTO getTotalLiquid() {
    return totalLiquid;
  }

  public int getUvIndex() {
    return uvIndex;
  }

  public String getUvIndexText() {
    return uvIndexText;
  }

  public VisibilityDTO getVisibility() {
    return visibility;
  }

  public int getWeatherIcon() {
    return weatherIcon;
  }

  public WindDTO getWind() {
    return wind;
  }

  public boolean isDaylight() {
    return daylight;
  }

  public void setEpochDateTime(long epochDateTime) {
    this.epochDateTime = epochDateTime;
  }

  public void setIconPhrase(String iconPhrase) {
    this.iconPhrase = iconPhrase;
  }

  public void setDaylight(boolean daylight) {
    this.daylight = daylight;
  }

  public void setRealFeelTemperature(
      RealFeelTemperatureDTO realFeelTemperature) {
    this.realFeelTemperature = realFeelTemperature;
  }

  public void setRelativeHumidity(int relativeHumidity) {
    this.relativeHumidity = relativeHumidity;
  }

  public void setTemperature(TemperatureDTO temperature) {
    this.temperature = temperature;
  }


  public void setTotalLiquid(TotalLiquidDTO totalLiquid) {
    this.totalLiquid = totalLiquid;
  }

  public void setUvIndexText(String uvIndexText) {
    this.uvIndexText = uvIndexText;
  }

  public void setVisibility(VisibilityDTO visibility) {
    this.visibility = visibility;
  }

  /**
   * Temperature and felt temperature are separate classes with the same single Value field, so one
   * cannot be assigned to the other's slot.
   */
  public static class TemperatureDTO implements Serializable {

    @JSONField(name = "Value")
    public double value;

    public double getValue() {
      return value;
    }

    public void setValue(double value) {
      this.value = value;
    }
  }

  public static class RealFeelTemperatureDTO implements Serializable {

    @JSONField(name = "Value")
    public double value;

    public double getValue() {
      return value;
    }

    public void setValue(double value) {
      this.value = value;
    }
  }

  public static class WetBulbTemperatureDTO implements Serializable {
  }

  public static class DewPointDTO implements Serializable {
  }

  /**
   * Wind has setters for both speed and direction, so a caller can build a wind object and pass it
   * to setWind.
   */
  public static class WindDTO implements Serializable {

    @JSONField(name = "Speed")
    public SpeedDTO speed;
    @JSONField(name = "Direction")
    public DirectionDTO direction;

    public DirectionDTO getDirection() {
      return direction;
    }

    public SpeedDTO getSpeed() {
      return speed;
    }

    public void setDirection(DirectionDTO direction) {
      this.direction = direction;
    }

    public void setSpeed(SpeedDTO speed) {
      this.speed = speed;
    }

    public static class SpeedDTO implements Serializable {

      @JSONField(name = "Value")
      public double value;

      public double getValue() {
        return value;
      }

      public void setValue(double value) {
        this.value = value;
      }
    }

    /**
     * Degrees is read from JSON and has a getter but no setter; only Localized can be set in code.
     */
    public static class DirectionDTO implements Serializable {
      @JSONField(name = "Degrees")
      public double degrees;

      @JSONField(name = "Localized")
      public String localized;

      public double getDegrees() {
        return degrees;
      }

      public String getLocalized() {
        return localized;
      }

      public void setLocalized(String localized) {
        this.localized = localized;
      }
    }

  }

  public static class WindGustDTO implements Serializable {


    public static class SpeedDTO implements Serializable {

    }

  }

  /**
   * TotalLiquid holds a single Value for the hour.
   */
  public static class TotalLiquidDTO implements Serializable {

    @JSONField(name = "Value")
    public double value;

    public double getValue() {
      return value;
    }

    public void setValue(double value) {
      this.value = value;
    }
  }

  public static class RainDTO implements Serializable {
  }

  public static class SnowDTO implements Serializable {
  }

  public static class IceDTO implements Serializable {
  }

  /**
   * Visibility is a single Value with no unit key bound.
   */
  public static class VisibilityDTO implements Serializable {
    @JSONField(name = "Value")
    public double value;

    public double getValue() {
      return value;
    }

    public void setValue(double value) {
      this.value = value;
    }
  }

  public static class CeilingDTO implements Serializable {
  }
}
