/*
 * Holds one storm report as fastjson reads it, with each public field bound by @JSONField to the
 * JSON key of the same name, and the nested static classes mirroring the nested objects for gusts,
 * pressure, sustained wind, movement, position and landmark ranges. The getters hand back the
 * fields as they are, with no conversion and no defaults. A missing numeric key leaves a double at
 * 0.0 and a long at 0, while a missing object, string or list stays null. Callers therefore need a
 * null check at each step of a chain such as getMovement().getSpeed().getImperial().getValue().
 */
package com.norletro.common.json;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the storm tree; every nested class also implements Serializable, so the whole parsed
 * report can be serialized in one piece.
 */
public class StormInfoBean implements Serializable {

    /**
     * One entry per landmark in the JSON array; null when the key is absent, not an empty list.
     */
    @JSONField(name = "landmarkReferences")
    public List<LandmarkReferencesDTO> landmarkReferences;
    @JSONField(name = "maxWindGust")
    public MaxWindGustDTO maxWindGust;
    @JSONField(name = "minimumPressure")
    public MinimumPressureDTO minimumPressure;
    @JSONField(name = "movement")
    public MovementDTO movement;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "position")
    public PositionDTO position;
    @JSONField(name = "status")
    public String status;
    @JSONField(name = "sustainedWind")
    public SustainedWindDTO sustainedWind;
    /**
     * Primitive long, so an absent key reads as 0 rather than null and can't be told apart from an
     * explicit zero.
     */
    @JSONField(name = "validEpochDateTime")
    public long validEpochDateTime;

    public List<LandmarkReferencesDTO> getLandmarkReferences() {
        return landmarkReferences;
    }

    public MaxWindGustDTO getMaxWindGust() {
        return maxWindGust;
    }

    public MinimumPressureDTO getMinimumPressure() {
        return minimumPressure;
    }

    public MovementDTO getMovement() {
        return movement;
    }

    public String getName() {
        return name;
    }

    public PositionDTO getPosition() {
        return position;
    }

    public String getStatus() {
        return status;
    }

    public SustainedWindDTO getSustainedWind() {
        return sustainedWind;
    }

    public long getValidEpochDateTime() {
        return validEpochDateTime;
    }

    /**
     * The only wrapper here that binds both a metric and an imperial reading, each a single number
     * under the key "value".
     */
    public static class MaxWindGustDTO implements Serializable {

        @JSONField(name = "metric")
        public MetricDTO metric;
        @JSONField(name = "imperial")
        public ImperialDTO imperial;

        public ImperialDTO getImperial() {
            return imperial;
        }

        public MetricDTO getMetric() {
            return metric;
        }

        public static class MetricDTO implements Serializable {

            @JSONField(name = "value")
            public double value;

            public double getValue() {
                return value;
            }
        }

        public static class ImperialDTO implements Serializable {

            @JSONField(name = "value")
            public double value;

            public double getValue() {
                return value;
            }
        }
    }

    /**
     * Only the imperial reading is bound; fastjson leaves other keys in this object unmapped.
     */
    public static class MinimumPressureDTO implements Serializable {

        @JSONField(name = "imperial")
        public ImperialDTO imperial;

        public ImperialDTO getImperial() {
            return imperial;
        }

        public static class ImperialDTO implements Serializable {

            @JSONField(name = "value")
            public double value;

            public double getValue() {
                return value;
            }
        }

        public static class MetricDTO implements Serializable {
        }
    }

    /**
     * As with pressure, only the imperial reading of the sustained wind is read from the JSON.
     */
    public static class SustainedWindDTO implements Serializable {

        @JSONField(name = "imperial")
        public ImperialDTO imperial;

        public ImperialDTO getImperial() {
            return imperial;
        }

        public static class ImperialDTO implements Serializable {

            @JSONField(name = "value")
            public double value;

            public double getValue() {
                return value;
            }
        }

        public static class MetricDTO implements Serializable {
        }
    }

    /**
     * Coordinates are primitive doubles, so a report with no position reads as 0.0, 0.0, which is
     * also a real point on the map.
     */
    public static class PositionDTO implements Serializable {

        @JSONField(name = "latitude")
        public double latitude;
        @JSONField(name = "longitude")
        public double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

    /**
     * Heading and speed are separate nested objects; either can be null on its own.
     */
    public static class MovementDTO implements Serializable {

        @JSONField(name = "direction")
        public DirectionDTO direction;
        @JSONField(name = "speed")
        public SpeedDTO speed;

        public DirectionDTO getDirection() {
            return direction;
        }

        public SpeedDTO getSpeed() {
            return speed;
        }

        public static class DirectionDTO implements Serializable {

            /**
             * Numeric heading in degrees. The "english" and "localized" keys hold the text form of
             * the same direction.
             */
            @JSONField(name = "degrees")
            public double degrees;
            @JSONField(name = "english")
            public String english;
            @JSONField(name = "localized")
            public String localized;

            public double getDegrees() {
                return degrees;
            }

            public String getEnglish() {
                return english;
            }

            public String getLocalized() {
                return localized;
            }
        }

        /**
         * Speed binds only its imperial value; getImperial() returns null when that key is
         * missing.
         */
        public static class SpeedDTO implements Serializable {

            @JSONField(name = "imperial")
            public ImperialDTO imperial;

            public ImperialDTO getImperial() {
                return imperial;
            }

            public static class MetricDTO implements Serializable {
            }

            public static class ImperialDTO implements Serializable {

                @JSONField(name = "value")
                public double value;

                public double getValue() {
                    return value;
                }
            }
        }
    }

    /**
     * Each landmark entry binds only its distance range; the range in turn holds a single imperial
     * value.
     */
    public static class LandmarkReferencesDTO implements Serializable {

        @JSONField(name = "range")
        public RangeDTO range;

        public RangeDTO getRange() {
            return range;
        }

        public static class DirectionDTO implements Serializable {
        }

        public static class RangeDTO implements Serializable {
            @JSONField(name = "Imperial")
            public ImperialDTO imperial;

            public ImperialDTO getImperial() {
                return imperial;
            }

            public static class MetricDTO implements Serializable {
            }

            public static class ImperialDTO implements Serializable {

                @JSONField(name = "value")
                public double value;

                public double getValue() {
                    return value;
                }
            }
        }
    }
}
