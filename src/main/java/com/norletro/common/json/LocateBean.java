/*
 * Holds one location result parsed by fastjson: its key, localized and English names, country,
 * administrative area, and latitude and longitude. The nested country and area beans each carry an
 * ID with localized and English names. The area also carries a country ID, so a caller can match
 * an area to its country by comparing countryId with country.getId().
 */
package com.norletro.common.json;

import com.alibaba.fastjson.annotation.JSONField;

public class LocateBean {

  //唯一标识
  @JSONField(name = "Key")
  public String key;


  @JSONField(name = "LocalizedName")
  public String localizedName;

  @JSONField(name = "EnglishName")
  public String englishName;

  /**
   * Country, AdministrativeArea and GeoPosition are null when their keys are absent, so check them
   * before reading names or coordinates.
   */
  @JSONField(name = "Country")
  public CountryDTO country;

  @JSONField(name = "AdministrativeArea")
  public AdministrativeAreaDTO administrativeArea;

  @JSONField(name = "GeoPosition")
  public GeoPositionDTO geoPosition;

  public AdministrativeAreaDTO getAdministrativeArea() {
    return administrativeArea;
  }

  public CountryDTO getCountry() {
    return country;
  }

  public String getEnglishName() {
    return englishName;
  }

  public GeoPositionDTO getGeoPosition() {
    return geoPosition;
  }

  public String getKey() {
    return key;
  }

  public String getLocalizedName() {
    return localizedName;
  }


  public static class GeoPositionDTO {

    /**
     * Latitude and longitude are primitive doubles. A present GeoPosition that lacks a coordinate
     * reads as 0.0, which is a valid position on the map and cannot be told apart from a real
     * zero.
     */
    @JSONField(name = "Latitude")
    public double latitude;

    @JSONField(name = "Longitude")
    public double longitude;

    public double getLatitude() {
      return latitude;
    }

    public double getLongitude() {
      return longitude;
    }

    public static class ElevationDTO {

      public static class MetricDTO {

      }

      public static class ImperialDTO {

      }
    }
  }

  public static class TimeZoneDTO {

  }

  public static class AdministrativeAreaDTO {

    /**
     * ID is a String here, unlike the int ID in IndicesBean, so it is compared as text.
     */
    @JSONField(name = "ID")
    public String id;

    @JSONField(name = "CountryID")
    public String countryId;

    @JSONField(name = "LocalizedName")
    public String localizedName;

    @JSONField(name = "EnglishName")
    public String englishName;


    public String getEnglishName() {
      return englishName;
    }

    public String getId() {
      return id;
    }

    public String getCountryId() {
      return countryId;
    }

    public String getLocalizedName() {
      return localizedName;
    }

  }

  public static class CountryDTO {

    @JSONField(name = "ID")
    public String id;

    @JSONField(name = "LocalizedName")
    public String localizedName;

    @JSONField(name = "EnglishName")
    public String englishName;


    public String getEnglishName() {
      return englishName;
    }

    public String getId() {
      return id;
    }

    public String getLocalizedName() {
      return localizedName;
    }


  }

  public static class RegionDTO {

  }

  public static class ParentCityDTO {


  }
}
