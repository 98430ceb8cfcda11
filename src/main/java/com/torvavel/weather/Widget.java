/*
 * Base layout node that tracks its parent link and a re-measure flag; subclasses may override
 * resetCache.
 */
package com.torvavel.weather;

/**
 * A node of a layout tree: it knows its parent and whether it must be measured again.
 */
public class Widget {
    public Widget parent;
    public boolean measureRequested;

    public Widget getParent() {
        return parent;
    }

    public void setParent(Widget parent) {
        this.parent = parent;
    }

    /**
     * Detaches the node and clears the re-measure flag; resetCache is not called from here.
     */
    public void reset() {
        parent = null;
        measureRequested = false;
    }

    public void resetCache(CacheHolder cache) {
        // A plain widget keeps nothing in the caches.
    }

    public void setMeasureRequested(boolean measureRequested) {
        this.measureRequested = measureRequested;
    }
}
