package com.torvavel.weather;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains a set of {@link Transcoder}s, their corresponding resource
 * and data classes, and allow them to be registered and retrieved.
 */
public class TranscoderRegistry {
    /**
     * Entries are kept in registration order, and lookups scan from the start, so earlier
     * registrations win.
     */
    public final List<Entry<?, ?>> transcoders = new ArrayList<>();

    /**
     * Returns the resource classes of the {@link Transcoder}s previously registered
     * using {@link #register(Class, Class, Transcoder)} that can transcode from
     * the given data class to the given resource class.
     *
     * <p> If the given resource class is assignable from the given data class, only the
     * given resource class is returned. </p>
     *
     * @param dataClass The class that will be transcoded.
     * @param resourceClass The class of the resource type that the data class will be transcoded to.
     * @param <Z> The type of the data class.
     * @param <R> The type of the resource class.
     */
    public synchronized <Z, R> List<Class<R>> getTranscodeClasses(@NonNull Class<Z> dataClass,
                                                                  @NonNull Class<R> resourceClass) {
        List<Class<R>> result = new ArrayList<>();
        // When no conversion is needed, only the requested class is returned and registered
        // entries are not consulted.
        if (resourceClass.isAssignableFrom(dataClass)) {
            result.add(resourceClass);
            return result;
        }
        for (Entry<?, ?> entry : transcoders) {
            // Several entries may yield the same resource class; each class is listed once, in
            // first-seen order.
            if (entry.handles(dataClass, resourceClass) && !result.contains(entry.resourceClass)) {
                @SuppressWarnings("unchecked")
                Class<R> castResourceClass = (Class<R>) entry.resourceClass;
                result.add(castResourceClass);
            }
        }

        return result;

    }

    /**
     * Returns a transcoder previously registered using {@link #register(Class, Class, Transcoder)} that can
     * transcode from the given data class to the given resource class, or throws if no such transcoder
     * exists.
     *
     * @param dataClass The class that will be transcoded.
     * @param resourceClass The class of the resource that will be returned.
     * @param <Z> The type of the data that will be transcoded.
     * @param <R> The type of the resource that will be returned.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public synchronized <Z, R> Transcoder<Z, R> getTranscoder(@NonNull Class<Z> dataClass,
                                                              @NonNull Class<R> resourceClass) {
        // Assignable classes need no transcoding
        if (resourceClass.isAssignableFrom(dataClass)) {
            // Assignable types are returned unchanged by the identity transcoder.
            return (Transcoder<Z, R>) IdentityTranscoder.get();
        }

        for (Entry<?, ?> entry : transcoders) {
            // The first match wins even if a later entry is more specific.
            if (entry.handles(dataClass, resourceClass)) {
                return (Transcoder<Z, R>) entry.transcoder;
            }
        }
        throw new IllegalArgumentException("No transcoder registered to transcode from " + dataClass + " to "
                + resourceClass);
    }

    /**
     * Registers the given {@link Transcoder} for the given data class and the given resource class.
     *
     * @param dataClass The type of the data that the decoded resource will be transcoded from.
     * @param resourceClass The type of the decoded resource.
     * @param transcoder The {@link Transcoder} that transcodes from the data class to the
     *                   resource type.
     * @param <Z> The type of the data.
     * @param <R> The type of the resource that will be transcoded.
     */
    public synchronized <Z, R> void register(@NonNull Class<Z> dataClass,
                                             @NonNull Class<R> resourceClass, @NonNull Transcoder<Z, R> transcoder) {
        // Duplicates are not rejected; an earlier registration for the same pair shadows later
        // ones.
        transcoders.add(new Entry<>(dataClass, resourceClass, transcoder));
    }

    public static final class Entry<Z, R> {
        public final Class<Z> dataClass;
        public final Class<R> resourceClass;
        public final Transcoder<Z, R> transcoder;

        public Entry(
                @NonNull Class<Z> dataClass,
                @NonNull Class<R> resourceClass,
                Transcoder<Z, R> transcoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.transcoder = transcoder;
        }

        /**
         * Matches when the requested data class is a subtype of this entry's data class and this
         * entry's resource class is a subtype of the requested one. For example, an (Object,
         * String) entry handles a request for (Integer, CharSequence).
         */
        public boolean handles(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass) {
            return this.dataClass.isAssignableFrom(dataClass)
                    && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }
}
