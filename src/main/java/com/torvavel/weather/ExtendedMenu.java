/*
 * A marker interface that adds nothing to Android's Menu, so any implementation is simply a Menu.
 */
package com.torvavel.weather;

import android.view.Menu;

public interface ExtendedMenu extends Menu {
}
