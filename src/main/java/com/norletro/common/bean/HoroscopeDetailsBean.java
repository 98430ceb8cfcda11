/*
 * Holds the horoscope text and a nested InfoDTO with four score strings. Both classes implement
 * Serializable, so the whole object, info included, can pass through Java serialization.
 */
package com.norletro.common.bean;

import java.io.Serializable;

/**
 * One sign's horoscope for a date, as the fortune endpoint sends it. The four scores are whole
 * numbers held as text.
 */
public class HoroscopeDetailsBean implements Serializable {

    public String content;
    public InfoDTO info;

    public String getContent() {
        return content;
    }

    public InfoDTO getInfo() {
        return info;
    }

    /**
     * Must be Serializable too, or serializing the outer bean while info is non-null throws
     * NotSerializableException.
     */
    public static class InfoDTO implements Serializable {
        /**
         * Callers must parse each score, e.g. Integer.parseInt("7") gives 7; a null or non-numeric
         * score makes parseInt throw.
         */
        public String firstScore;
        public String secondScore;
        public String thirdScore;
        public String fourthScore;

        public String getFirstScore() {
            return firstScore;
        }

        public String getSecondScore() {
            return secondScore;
        }

        public String getThirdScore() {
            return thirdScore;
        }

        public String getFourthScore() {
            return fourthScore;
        }
    }
}
