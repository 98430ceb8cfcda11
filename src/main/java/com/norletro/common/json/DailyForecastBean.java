/*
 * Holds a multi-day forecast parsed by fastjson: a headline text plus a list of per-day entries.
 * Each entry has an epoch date, sunrise and sunset, minimum and maximum temperature, air and
 * pollen categories, and daytime details (icon, phrase, wind, total liquid). Every type implements
 * Serializable, so the whole forecast, lists included, can be serialized as one graph. Per-day
 * values are reached through chains like
 * getDailyForecasts().get(i).getTemperature().getMaximum().getValue(), where any link may be null
 * if its key is absent.
 */
package com.norletro.common.json;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class DailyForecastBean implements Serializable {

  @JSONField(name = "Headline")
  public HeadlineDTO headline;
  /**
   * List order is the JSON array order as given; nothing here sorts the entries by epochDate.
   */
  @JSONField(name = "DailyForecasts")
  public List<DailyForecastsDTO> dailyForecasts;


  public List<DailyForecastsDTO> getDailyForecasts() {
    return dailyForecasts;
  }

  /**
   * Headline carries one text for the whole response, apart from the per-day list.
   */
  public HeadlineDTO getHeadline() {
    return headline;
  }


  public static class HeadlineDTO implements Serializable {

    @JSONField(name = "Text")
    public String text;


    public String getText() {
      return text;
    }


  }

  public static class DailyForecastsDTO implements Serializable {

    /**
     * Callers can overwrite this date after parsing through setEpochDate, in addition to direct
     * field access; the other fields of the day entry have getters only.
     */
    @JSONField(name = "EpochDate")
    public long epochDate;
    @JSONField(name = "Sun")
    public SunDTO sun;

    @JSONField(name = "Temperature")
    public TemperatureDTO temperature;

    /**
     * The JSON carries a list here, and each element keeps only its Category text, since no name
     * field is bound on the element type.
     */
    @JSONField(name = "AirAndPollen")
    public List<AirAndPollenDTO> airAndPollen;
    @JSONField(name = "Day")
    public DayDTO day;

    public List<AirAndPollenDTO> getAirAndPollen() {
      return airAndPollen;
    }

    public DayDTO getDay() {
      return day;
    }

    public long getEpochDate() {
      return epochDate;
    }

    public SunDTO getSun() {
      return sun;
    }

    public TemperatureDTO getTemperature() {
      return temperature;
    }

    /**
     * Overwrites the day's date in place; nothing adjusts the sun times or other fields to match.
     */
    public void setEpochDate(long epochDate) {
      this.epochDate = epochDate;
    }

    public static class SunDTO implements Serializable {

      /**
       * Sunrise and sunset values default to 0 when absent.
       */
      @JSONField(name = "EpochRise")
      public long epochRise;
      @JSONField(name = "EpochSet")
      public long epochSet;

      public long getEpochRise() {
        return epochRise;
      }

      public long getEpochSet() {
        return epochSet;
      }
    }

    public static class MoonDTO implements Serializable {

    }

    public static class TemperatureDTO implements Serializable {

      /**
       * Minimum and Maximum are bound with only a Value each; no unit key is read.
       */
      @JSONField(name = "Minimum")
      public MinimumDTO minimum;
      @JSONField(name = "Maximum")
      public MaximumDTO maximum;

      public MaximumDTO getMaximum() {
        return maximum;
      }

      public MinimumDTO getMinimum() {
        return minimum;
      }

      public static class MinimumDTO implements Serializable {

        @JSONField(name = "Value")
        public double value;


        public double getValue() {
          return value;
        }

      }

      public static class MaximumDTO implements Serializable {

        @JSONField(name = "Value")
        public double value;

        public double getValue() {
          return value;
        }
      }
    }

    public static class RealFeelTemperatureDTO implements Serializable {

      public static class MinimumDTO implements Serializable {

      }



      public static class MaximumDTO implements Serializable {

      }
    }

    public static class RealFeelTemperatureShadeDTO implements Serializable {


      public static class MinimumDTO implements Serializable {

      }



      public static class MaximumDTO implements Serializable {


      }
    }


    public static class DegreeDaySummaryDTO implements Serializable {
      public static class HeatingDTO implements Serializable {


      }

      public static class CoolingDTO implements Serializable {


      }


    }



      /**
       * Category is the only bound key of each air and pollen entry.
       */
      public static class AirAndPollenDTO implements Serializable {

      @JSONField(name = "Category")
      public String category;

        public String getCategory() {
          return category;
        }
      }

    public static class DayDTO implements Serializable {

      /**
       * Icon is a primitive int, so an absent Icon reads as 0.
       */
      @JSONField(name = "Icon")
      public int icon;
      @JSONField(name = "IconPhrase")
      public String iconPhrase;


      @JSONField(name = "Wind")
      public WindDTO wind;

      /**
       * TotalLiquid binds one Value covering the day's liquid total.
       */
      @JSONField(name = "TotalLiquid")
      public TotalLiquidDTO totalLiquid;

      public int getIcon() {
        return icon;
      }

      public String getIconPhrase() {
        return iconPhrase;
      }

      public TotalLiquidDTO getTotalLiquid() {
        return totalLiquid;
      }

      public WindDTO getWind() {
        return wind;
      }

      public static class LocalSourceDTO implements Serializable {


      }

      public static class TotalLiquidDTO implements Serializable {


        @JSONField(name = "Value")
        public double value;

        public double getValue() {
          return value;
        }
      }

      public static class RainDTO implements Serializable {

      }

      public static class SnowDTO implements Serializable {

      }

      public static class IceDTO implements Serializable {

      }

      /**
       * Daily wind reads Speed then Value directly, one level shallower than the
       * current-conditions wind, which goes through Imperial.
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

        public static class SpeedDTO implements Serializable {


          /**
           * Speed Value defaults to 0.0 when absent, which looks the same as calm wind.
           */
          @JSONField(name = "Value")
          public double value;

          public double getValue() {
            return value;
          }


        }

        public static class DirectionDTO implements Serializable {


          /**
           * Direction is kept only as localized text; no degrees value is bound for daily wind.
           */
          @JSONField(name = "Localized")
          public String localized;

          public String getLocalized() {
            return localized;
          }
        }
      }



      public static class WindGustDTO implements Serializable {
        public static class SpeedDTO implements Serializable {


        }

        public static class DirectionDTO implements Serializable {


        }
      }


    }

    public static class NightDTO implements Serializable {

      public static class LocalSourceDTO implements Serializable {

      }

      public static class TotalLiquidDTO implements Serializable {


      }

      public static class RainDTO implements Serializable {

      }

      public static class SnowDTO implements Serializable {

      }

      public static class IceDTO implements Serializable {

      }

      public static class WindDTO implements Serializable {

        public static class SpeedDTO implements Serializable {


        }

        public static class DirectionDTO implements Serializable {


        }
      }

      public static class WindGustDTO implements Serializable {
        public static class SpeedDTO implements Serializable {


        }

        public static class DirectionDTO implements Serializable {

        }
      }
    }





  }
}
