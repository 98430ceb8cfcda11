/*
 * Builds Kotlin reflection objects without any lookups: a ClassReference around a Java class and a
 * PackageReference around a class and module name. createTypeReference hands its argument back
 * unchanged, and renderType is the type's own toString.
 */
package com.torvavel.weather;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.PackageReference;
import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KType;

/**
 * The reflection factory used when no full implementation is on the class path.
 */
public class ReflectionFactoryBase {
    public KClass createKClass(Class jClass) {
        return new ClassReference(jClass);
    }

    public KDeclarationContainer createKPackage(Class jClass, String moduleName) {
        return new PackageReference(jClass, moduleName);
    }

    public ValueProvider createTypeReference(BaseValueHolder reference) {
        return reference;
    }

    public String renderType(KType type) {
        return type.toString();
    }
}
