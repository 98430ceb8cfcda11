/*
 * Unchecked exception type adding nothing beyond RuntimeException; callers need not declare it.
 */
package com.torvavel.weather;

public class AppRuntimeException extends RuntimeException {
}
