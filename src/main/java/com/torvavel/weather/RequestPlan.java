/*
 * An empty class with no fields or methods; it only names a type.
 */
package com.torvavel.weather;

public class RequestPlan {
}
