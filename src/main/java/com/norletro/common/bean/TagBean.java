/*
 * Holds two int indexes, fixed at construction, so a marker or circle can be traced back to its
 * storm and the point within that storm's track.
 */
package com.norletro.common.bean;

/**
 * Tags a map marker or circle with its storm and track point.
 */
public class TagBean {

    public int stormIndex;
    public int pointIndex;

    public TagBean(int stormIndex, int pointIndex) {
        this.stormIndex = stormIndex;
        this.pointIndex = pointIndex;
    }

    public int getStormIndex() {
        return stormIndex;
    }

    public int getPointIndex() {
        return pointIndex;
    }
}
