/*
 * Builds Kotlin reflection objects through one factory, chosen once when the class loads. The full
 * implementation is preferred when its class can be loaded and instantiated. Every static method
 * only passes its call on to that factory.
 */
package com.torvavel.weather;

import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KType;

public class ReflectionHelper {
    public static final ReflectionFactoryBase reflectionFactory;
    // Uses the full reflection implementation when it is available, otherwise the basic one.
    static {
        ReflectionFactoryBase factory = null;
        try {
            factory = (ReflectionFactoryBase) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
        }
        // A load or cast failure is swallowed here, so these causes can never make class
        // initialization fail.
        if (factory == null) factory = new ReflectionFactoryBase();
        reflectionFactory = factory;
    }

    /**
     * One zero-length array shared by all callers.
     */
    public static final KClass[] emptyKClasses = new KClass[0];

    public static KClass createKClass(Class jClass) {
        return reflectionFactory.createKClass(jClass);
    }

    public static KDeclarationContainer createKPackage(Class jClass) {
        return reflectionFactory.createKPackage(jClass, "");
    }

    public static ValueProvider createTypeReference(BaseValueHolder baseValueHolder) {
        return reflectionFactory.createTypeReference(baseValueHolder);
    }

    public static String renderType(KType kType) {
        return reflectionFactory.renderType(kType);
    }
}
