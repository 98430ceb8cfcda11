/*
 * Holds current conditions parsed by fastjson. It has a flat set of scalar fields (time, text,
 * icon, day flag, humidity, UV text) plus nested DTOs for temperature, felt temperature, wind,
 * visibility, pressure and precipitation. Each nested measure is read through a chain such as
 * getTemperature().getImperial().getValue(), and only the Imperial branch of a measure has a
 * mapped field, so a caller gets one value per measure from that branch. Any link in such a chain
 * is null when its key is absent from the JSON, while primitive fields fall back to 0 or false.
 */
package com.norletro.common.json;

import com.alibaba.fastjson.annotation.JSONField;

public class CurrentWeatherBean {

  /**
   * The observation timestamp is taken as given and is 0 when EpochTime is absent, so a 0 cannot
   * be told apart from a missing time.
   */
  @JSONField(name = "EpochTime")
  public long epochTime;

  @JSONField(name = "WeatherText")
  public String weatherText;

  /**
   * The icon code is copied as a plain int; nothing here checks its range or maps it to an image.
   */
  @JSONField(name = "WeatherIcon")
  public int weatherIcon;

  //是否白天
  @JSONField(name = "IsDayTime")
  public boolean dayTime;

  @JSONField(name = "Temperature")
  public TemperatureDTO temperature;

  @JSONField(name = "RealFeelTemperature")
  public RealFeelTemperatureDTO realFeelTemperature;

  /**
   * Defaults to 0 when RelativeHumidity is absent, which looks the same as a real reading of 0.
   */
  @JSONField(name = "RelativeHumidity")
  public int relativeHumidity;

  @JSONField(name = "Wind")
  public WindDTO wind;

  /**
   * UV is bound only as text in this bean; no numeric UV field is read.
   */
  @JSONField(name = "UVIndexText")
  public String uvIndexText;

  @JSONField(name = "Visibility")
  public VisibilityDTO visibility;

  @JSONField(name = "Pressure")
  public PressureDTO pressure;


  /**
   * Precipitation sits one level deeper than the other measures:
   * getPrecipitationSummary().getPrecipitation().getImperial().getValue(), with three nested
   * objects that may each be null.
   */
  @JSONField(name = "PrecipitationSummary")
  public PrecipitationSummaryDTO precipitationSummary;


  /**
   * The bean has getters only and no setters, so after parsing its values change only through the
   * public fields.
   */
  public long getEpochTime() {
    return epochTime;
  }

  public PrecipitationSummaryDTO getPrecipitationSummary() {
    return precipitationSummary;
  }

  public PressureDTO getPressure() {
    return pressure;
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

  public String getUvIndexText() {
    return uvIndexText;
  }

  public VisibilityDTO getVisibility() {
    return visibility;
  }

  public int getWeatherIcon() {
    return weatherIcon;
  }

  public String getWeatherText() {
    return weatherText;
  }

  public WindDTO getWind() {
    return wind;
  }

  /**
   * The boolean getter uses the is prefix for the field dayTime, while the JSON key IsDayTime
   * comes from the field's annotation.
   */
  public boolean isDayTime() {
    return dayTime;
  }


  // =======
  // DTO区
  // =======


  /**
   * 气温 °C、℉
   */
  public static class TemperatureDTO {


    /**
     * Only the Imperial sub-object is bound, so getImperial().getValue() is the single temperature
     * reading this bean yields.
     */
    @JSONField(name = "Imperial")
    public ImperialDTO imperial;

    public ImperialDTO getImperial() {
      return imperial;
    }

    public static class ImperialDTO {
      /**
       * Value is a primitive double, so an absent Value reads as 0.0, which looks like a real
       * reading of zero degrees.
       */
      @JSONField(name = "Value")
      public double value;

      public double getValue() {
        return value;
      }
    }

    public static class MetricDTO {

    }
  }

  /**
   * 体感温度 °C、℉
   */
  public static class RealFeelTemperatureDTO {


    /**
     * Same shape as TemperatureDTO but a distinct class, so temperature and felt-temperature
     * objects cannot be swapped for each other.
     */
    @JSONField(name = "Imperial")
    public ImperialDTO imperial;

    public ImperialDTO getImperial() {
      return imperial;
    }

    public static class ImperialDTO {
      @JSONField(name = "Value")
      public double value;

      public double getValue() {
        return value;
      }
    }

    public static class MetricDTO {

    }


  }

  public static class RealFeelTemperatureShadeDTO {

    public static class ImperialDTO {

    }

    public static class MetricDTO {

    }
  }

  public static class DewPointDTO {

    public static class ImperialDTO {

    }

    public static class MetricDTO {

    }
  }

  /**
   * 风速 km/h、mi/h
   */
  public static class WindDTO {

    /**
     * Direction is bound only as localized text, and speed only through its Imperial value. No
     * degree field is read here, unlike the hourly wind.
     */
    @JSONField(name = "Direction")
    public DirectionDTO direction;
    @JSONField(name = "Speed")
    public SpeedDTO speed;

    public DirectionDTO getDirection() {
      return direction;
    }

    public SpeedDTO getSpeed() {
      return speed;
    }

    public static class DirectionDTO {

      @JSONField(name = "Localized")
      public String localized;


      public String getLocalized() {
        return localized;
      }

    }

    public static class SpeedDTO {


      /**
       * Speed follows the Imperial then Value chain, so a missing Speed or Imperial key gives null
       * rather than 0.
       */
      @JSONField(name = "Imperial")
      public ImperialDTO imperial;

      public ImperialDTO getImperial() {
        return imperial;
      }

      public static class ImperialDTO {
        @JSONField(name = "Value")
        public double value;

        public double getValue() {
          return value;
        }
      }

      public static class MetricDTO {

      }
    }
  }

  /**
   * 最大风速 km/h、mi/h
   */
  public static class WindGustDTO {

    public static class SpeedDTO {

      public static class ImperialDTO {

      }

      public static class MetricDTO {

      }
    }
  }

  public static class VisibilityDTO {

    /**
     * Visibility follows the same Imperial then Value chain as temperature.
     */
    @JSONField(name = "Imperial")
    public ImperialDTO imperial;

    public ImperialDTO getImperial() {
      return imperial;
    }

    public static class ImperialDTO {
      @JSONField(name = "Value")
      public double value;

      public double getValue() {
        return value;
      }
    }

    public static class MetricDTO {

    }
  }

  public static class CeilingDTO {

    public static class ImperialDTO {

    }

    public static class MetricDTO {

    }
  }

  public static class PressureDTO {

    /**
     * Pressure is read as getPressure().getImperial().getValue(), with a null check needed at each
     * step.
     */
    @JSONField(name = "Imperial")
    public ImperialDTO imperial;

    public ImperialDTO getImperial() {
      return imperial;
    }

    public static class ImperialDTO {
      @JSONField(name = "Value")
      public double value;

      public double getValue() {
        return value;
      }
    }

    public static class MetricDTO {

    }
  }

  public static class PressureTendencyDTO {

  }

  public static class Past24HourTemperatureDepartureDTO {

    public static class ImperialDTO {

    }

    public static class MetricDTO {

    }
  }

  public static class ApparentTemperatureDTO {

    public static class ImperialDTO {

    }

    public static class MetricDTO {

    }
  }

  public static class WindChillTemperatureDTO {

    public static class ImperialDTO {

    }

    public static class MetricDTO {

    }
  }

  public static class WetBulbTemperatureDTO {

    public static class ImperialDTO {

    }

    public static class MetricDTO {

    }
  }

  public static class PrecipitationSummaryDTO {


    @JSONField(name = "Precipitation")
    public PrecipitationDTO precipitation;

    public PrecipitationDTO getPrecipitation() {
      return precipitation;
    }

    public static class PrecipitationDTO {


      /**
       * The precipitation amount is again taken only from the Imperial branch.
       */
      @JSONField(name = "Imperial")
      public ImperialDTO imperial;

      public ImperialDTO getImperial() {
        return imperial;
      }

      public static class ImperialDTO {
        /**
         * As with the other measures, an absent Value inside Imperial reads as 0.0, the same as no
         * precipitation.
         */
        @JSONField(name = "Value")
        public double value;

        public double getValue() {
          return value;
        }
      }

      public static class MetricDTO {

      }
    }

    public static class PastHourDTO {

      public static class ImperialDTO {

      }

      public static class MetricDTO {

      }
    }

    public static class Past3HoursDTO {

      public static class ImperialDTO {

      }

      public static class MetricDTO {

      }
    }

    public static class Past6HoursDTO {

      public static class ImperialDTO {

      }

      public static class MetricDTO {

      }
    }

    public static class Past9HoursDTO {

      public static class ImperialDTO {

      }

      public static class MetricDTO {

      }
    }

    public static class Past12HoursDTO {

      public static class ImperialDTO {

      }

      public static class MetricDTO {

      }
    }

    public static class Past18HoursDTO {

      public static class ImperialDTO {

      }

      public static class MetricDTO {

      }
    }

    public static class Past24HoursDTO {

      public static class ImperialDTO {

      }

      public static class MetricDTO {

      }
    }
  }

  public static class Precip1hrDTO {

    public static class ImperialDTO {

    }

    public static class MetricDTO {

    }
  }

  public static class LocalSourceDTO {

  }

  public static class TemperatureSummaryDTO {

    public static class Past6HourRangeDTO {

      public static class MinimumDTO {

        public static class ImperialDTO {

        }

        public static class MetricDTO {

        }
      }

      public static class MaximumDTO {

        public static class ImperialDTO {

        }

        public static class MetricDTO {

        }
      }
    }

    public static class Past12HourRangeDTO {

      public static class MinimumDTO {

        public static class ImperialDTO {

        }

        public static class MetricDTO {

        }
      }

      public static class MaximumDTO {

        public static class ImperialDTO {

        }

        public static class MetricDTO {

        }
      }
    }

    public static class Past24HourRangeDTO {

      public static class MinimumDTO {

        public static class ImperialDTO {

        }

        public static class MetricDTO {

        }
      }

      public static class MaximumDTO {

        public static class ImperialDTO {

        }

        public static class MetricDTO {

        }
      }
    }
  }
}
