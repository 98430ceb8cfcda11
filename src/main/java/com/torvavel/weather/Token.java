/*
 * An empty class: no fields or methods, only its type and identity.
 */
package com.torvavel.weather;

public class Token {
}
