/*
 * A base class whose defaults report no match and no unmet state. hasConstraint and isConstrained
 * only delegate to matches and invert. A subclass that overrides matches or invert therefore
 * changes the results of both names.
 */
package com.torvavel.weather;

/**
 * A constraint on a tracked state. A subclass says which work specs carry the constraint
 * (matches, or hasConstraint) and which states leave it unmet (invert, or isConstrained).
 */
public class Filter<T> {
    public final ValueProvider<T> tracker;

    public Filter(ValueProvider<T> tracker) {
        this.tracker = tracker;
    }

    public boolean matches(FilterContext filterContext) {
        return false;
    }

    public boolean invert(T state) {
        return false;
    }

    public boolean hasConstraint(FilterContext filterContext) {
        return matches(filterContext);
    }

    public boolean isConstrained(T state) {
        return invert(state);
    }
}
