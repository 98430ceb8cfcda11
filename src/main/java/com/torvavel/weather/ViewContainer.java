/*
 * Extends Container with operations to add and remove Android View objects.
 */
package com.torvavel.weather;

import android.view.View;

abstract public interface ViewContainer extends Container {
	
	abstract public void add(View view);
	
	abstract public void remove(View view);

}
