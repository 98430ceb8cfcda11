package com.torvavel.weather;

/**
 * The reflection factory used when no full implementation is on the class path.
 */
public class ReflectionFactoryBase {
    public e90 createKClass(Class jClass) {
        return new e90(jClass);
    }

    public f90 createKPackage(Class jClass, String moduleName) {
        return new f90(jClass, moduleName);
    }

    public ValueProvider createTypeReference(BaseValueHolder reference) {
        return reference;
    }

    public String renderType(ca0 type) {
        return type.toString();
    }
}
