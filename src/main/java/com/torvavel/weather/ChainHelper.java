/*
 * Tracks spacing, padding, gap and measurement settings for a helper that groups child widgets
 * held in the inherited widgets array. Its resolve pass only asks every child to be measured
 * again. Callers can also ask whether any child belongs to a given set, or read the dirty flag.
 */
package com.torvavel.weather;

import java.util.HashSet;

public class ChainHelper extends HelperWidget {
    public int wrapSpacingX = 0;
    public int wrapSpacingY = 0;
    public int paddingStart = 0;
    public int paddingEnd = 0;
    public int paddingTop = 0;
    public int paddingBottom = 0;
    public int gapStart = 0;
    public int gapEnd = 0;
    public boolean dirty = false;
    public int measuredWidth = 0;
    public int measuredHeight = 0;
    public MeasureCache.Measurement measureSpec = new MeasureCache.Measurement();
    public MeasureCache.MeasureCallback measurer = null;

    /**
     * Marks all children as needing a new measurement.
     */
    @Override
    public void resolvePass(Measurer measurer) {
        markChildrenDirty();
    }

    /**
     * Mark all the helper's children as dirty
     */
    public void markChildrenDirty() {
        // Only the first widgetsCount slots are live; null slots are skipped rather than failing.
        for (int i = 0; i < widgetsCount; i++) {
            Widget widget = widgets[i];
            if (widget != null) {
                widget.setMeasureRequested(true);
            }
        }
    }

    /**
     * Check if the helper contains any of the given widgets
     */
    public boolean containsWidget(HashSet<Widget> widgets) {
        // Stops at the first child found in the set; with zero children or no overlap it returns
        // false.
        for (int i = 0; i < widgetsCount; i++) {
            if (widgets.contains(this.widgets[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports the dirty field, which starts false.
     */
    public boolean isFlagged() { return dirty; }
}
