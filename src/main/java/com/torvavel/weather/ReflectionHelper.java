package com.torvavel.weather;

public class ReflectionHelper {
    public static final ReflectionFactoryBase reflectionFactory;
    // Uses the full reflection implementation when it is available, otherwise the basic one.
    static {
        ReflectionFactoryBase factory = null;
        try {
            factory = (ReflectionFactoryBase) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
        }
        if (factory == null) factory = new ReflectionFactoryBase();
        reflectionFactory = factory;
    }

    public static final e90[] emptyKClasses = new e90[0];

    public static e90 createKClass(Class jClass) {
        return reflectionFactory.createKClass(jClass);
    }

    public static f90 createKPackage(Class jClass) {
        return reflectionFactory.createKPackage(jClass, "");
    }

    public static ValueProvider createTypeReference(BaseValueHolder baseValueHolder) {
        return reflectionFactory.createTypeReference(baseValueHolder);
    }

    public static String renderType(ca0 kType) {
        return reflectionFactory.renderType(kType);
    }
}
