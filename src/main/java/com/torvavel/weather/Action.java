/*
 * One-method callback: perform takes nothing and returns nothing, so a lambda or method reference
 * fits it.
 */
package com.torvavel.weather;

public interface Action {
    void perform();
}
