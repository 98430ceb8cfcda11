/*
 * Lets any caller treat every binding alike by asking it for the root view of its inflated layout.
 */
package com.torvavel.weather;

import android.view.View;

/**
 * A hand-written view binding: the root view of the layout it binds.
 */
public interface ViewBinding {

    View getRoot();
}
