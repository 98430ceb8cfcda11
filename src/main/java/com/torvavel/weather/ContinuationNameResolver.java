/*
 * Finds the module name of a continuation's class through reflection, so it also runs where
 * java.lang.Module is missing. The three Method handles are looked up once and stored in
 * cachedMethods. If any lookup fails, the shared FALLBACK object is stored instead, and every
 * later call returns null at once. Each step of the invoke chain returns null when its handle or
 * its result is null.
 */
package com.torvavel.weather;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public final class ContinuationNameResolver {
    public static final ContinuationNameResolver INSTANCE = new ContinuationNameResolver();
    /**
     * Compared by identity, never by its fields. It marks a failed lookup, while a null
     * cachedMethods means no lookup has happened yet.
     */
    public static final ModuleMethods FALLBACK = new ModuleMethods(null, null, null);
    public static ModuleMethods cachedMethods;

    public final ModuleMethods resolveMethods(ContinuationFrame continuation) {
        try {
            Method getModuleMethod = Class.class.getDeclaredMethod("getModule");
            // The classes are loaded through the continuation's own class loader, not the loader
            // of this class.
            Method getDescriptorMethod = continuation.getClass().getClassLoader().loadClass("java.lang.Module")
                    .getDeclaredMethod("getDescriptor");
            Method getNameMethod = continuation.getClass().getClassLoader().loadClass("java.lang.module.ModuleDescriptor")
                    .getDeclaredMethod("name");
            // Caching here means the reflective lookup runs once in the normal case; later calls
            // reuse the stored handles.
            return cachedMethods = new ModuleMethods(getModuleMethod, getDescriptorMethod, getNameMethod);
        } catch (Exception anyException) {
            return cachedMethods = FALLBACK;
        }
    }

    public final String getContinuationModuleName(ContinuationFrame continuation) {
        try {
            Intrinsics.checkNotNullParameter(continuation, "continuation");
            ModuleMethods moduleMethods = cachedMethods;
            if (moduleMethods == null) {
                moduleMethods = resolveMethods(continuation);
            }
            if (moduleMethods == FALLBACK) {
                return null;
            }
            Method getModuleMethod = moduleMethods.getModuleMethod;
            Object module = getModuleMethod != null ? getModuleMethod.invoke(continuation.getClass()) : null;
            if (module == null) {
                return null;
            }
            Method getDescriptorMethod = moduleMethods.getDescriptorMethod;
            Object descriptor = getDescriptorMethod != null ? getDescriptorMethod.invoke(module) : null;
            // Classes in an unnamed module have no module descriptor, so they end here with null.
            if (descriptor == null) {
                return null;
            }
            Method getNameMethod = moduleMethods.getNameMethod;
            Object name = getNameMethod != null ? getNameMethod.invoke(descriptor) : null;
            return name instanceof String ? (String) name : null;
        } catch (Throwable thrown) {
            // A null continuation, or a checked reflection exception such as
            // InvocationTargetException, is rethrown unchanged rather than wrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * All three handles are null only in FALLBACK; a successful lookup fills in all of them.
     */
    public static final class ModuleMethods {
        public final Method getModuleMethod;
        public final Method getDescriptorMethod;
        public final Method getNameMethod;

        public ModuleMethods(Method getModuleMethod, Method getDescriptorMethod, Method getNameMethod) {
            this.getModuleMethod = getModuleMethod;
            this.getDescriptorMethod = getDescriptorMethod;
            this.getNameMethod = getNameMethod;
        }
    }
}
