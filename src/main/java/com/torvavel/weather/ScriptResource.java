/*
 * Wraps one URL; toString gives its full external form, so the resource serializes as that string.
 */
package com.torvavel.weather;

import java.net.URL;

/**
 * A script a page loads by URL.
 */
public class ScriptResource {
    public final URL url;

    public ScriptResource(URL url) {
        this.url = url;
    }

    public URL getUrl() {
        return url;
    }

    /**
     * The URL, as the resource appears in JSON sent to a page.
     */
    @Override
    public String toString() {
        return url.toExternalForm();
    }
}
