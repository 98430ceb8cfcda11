/*
 * Checked exception whose causes list is stored by reference, exactly as passed, with one entry
 * for each failed attempt.
 */
package com.torvavel.weather;

import java.util.List;

/**
 * A load that failed; causes holds what every attempt threw.
 */
public class LoadFailedException extends Exception {
    public final List<Throwable> causes;

    public LoadFailedException(String message, List<Throwable> causes) {
        super(message);
        this.causes = causes;
    }
}
