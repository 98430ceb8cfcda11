/*
 * Carries one weather alert parsed by fastjson from a JSON object with AlertID, Description,
 * TypeID, Color and Area keys. Nested beans hold the localized description text, the hex color and
 * each affected area's start time, end time and text. Identity rests on TypeID alone through
 * equals and hashCode, so a HashSet keeps only one alert per TypeID. Every nested type is
 * Serializable, so a whole alert, including its area list, can go through Java serialization as
 * one graph.
 */
package com.norletro.common.json;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class AlertsBean implements Serializable {

  @JSONField(name = "AlertID")
  public int alertId;

  @JSONField(name = "Description")
  public DescriptionBean description;

  @JSONField(name = "TypeID")
  public String typeId; //唯一值

  @JSONField(name = "Color")
  public ColorBean color;

  /**
   * Null when the JSON has no Area key, so callers that iterate the areas need a null check first.
   */
  @JSONField(name = "Area")
  public List<AreaBean> area;

 /**
  * Equality depends only on TypeID, so alerts with the same TypeID but a different AlertID, area
  * or color count as equal, and list lookups or removes match on TypeID alone. The hash code
  * follows the same TypeID.
  */
 @Override public boolean equals(Object obj) {
  // instanceof rejects null. Two alerts that both lack a TypeID still compare equal through
  // Objects.equals, and this matches hashCode returning 0 for a null TypeID.
  if (!(obj instanceof AlertsBean)) return false;
  AlertsBean other = (AlertsBean) obj;
  return Objects.equals(other.typeId, this.typeId);
 }

 @Override public int hashCode() {
  return Objects.hashCode(typeId);
 }

 public static class DescriptionBean implements Serializable {
    @JSONField(name = "Localized")
    public String localized;

    public String getLocalized() {
      return localized;
    }
  }

  public static class ColorBean implements Serializable {
    @JSONField(name = "Hex")
    public String hex;

    public String getHex() {
      return hex;
    }
  }

  public static class AreaBean implements Serializable {

    @JSONField(name = "EpochEndTime")
    public long epochEndTime;
    @JSONField(name = "EpochStartTime")
    public long epochStartTime;
    @JSONField(name = "Text")
    public String text;

    public long getEpochEndTime() {
      return epochEndTime;
    }

    public long getEpochStartTime() {
      return epochStartTime;
    }

    public String getText() {
      return text;
    }

    public static class LastActionBean implements Serializable {}
  }

  public int getAlertId() {
    return alertId;
  }

  public List<AreaBean> getArea() {
    return area;
  }

  public ColorBean getColor() {
    return color;
  }

  public DescriptionBean getDescription() {
    return description;
  }
}
