/*
 * Joins ExtendedMenu and the platform SubMenu into one type, adding no members.
 */
package com.torvavel.weather;

import android.view.SubMenu;

public interface ExtendedSubMenu extends ExtendedMenu, SubMenu {
}
