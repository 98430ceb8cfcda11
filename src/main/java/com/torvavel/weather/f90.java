package com.torvavel.weather;

/**
 * A package-level container of declarations, named by its facade class and module.
 */
public class f90 {
    public final Class<?> jClass;
    public final String moduleName;

    public f90(Class<?> jClass, String moduleName) {
        this.jClass = jClass;
        this.moduleName = moduleName;
    }
}
