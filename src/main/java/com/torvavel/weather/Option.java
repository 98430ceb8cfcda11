package com.torvavel.weather;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/**
 * An immutable typed key-value pair.
 */
public final class Option<T> {

    public final T value;
    public final String key;
    public final CacheKeyUpdater<T> updater;
    /**
     * Lazily filled cache of key encoded with Key.CHARSET. volatile lets other threads see the
     * filled array.
     */
    public volatile byte[] keyBytes;

    public Option(String key, T value, CacheKeyUpdater<T> updater) {
        // The key must be non-empty and the updater non-null. The value may be null, as keyOf
        // shows.
        this.key = Preconditions.checkNotEmpty(key);
        this.value = value;
        this.updater = Preconditions.checkNotNull(updater);
    }

    public static <T> Option<T> of(String key, T value, CacheKeyUpdater<T> updater) {
        return new Option<>(key, value, updater);
    }

    /**
     * Returns the shared updater that does nothing.
     *
     * @param <T> the type of the value.
     */
    public static <T> CacheKeyUpdater<T> emptyUpdater() {
        // The unchecked cast cannot fail at use, because EMPTY_UPDATER never reads its arguments.
        return (CacheKeyUpdater<T>) EMPTY_UPDATER;
    }

    /**
     * Returns an {@code Option} with the given key and no value.
     *
     * @param key the key of the option to create.
     * @param <T> the type of the option to create.
     * @return a new option with the given key.
     */
    public static <T> Option<T> keyOf(String key) {
        return new Option<T>(key, null, emptyUpdater());
    }

    /**
     * Returns an {@code Option} with the given key and default value.
     *
     * @param key the key of the option to create.
     * @param <T> the type of the option to create.
     * @return a new option with the given key.
     */
    public static <T> Option<T> withDefault(String key, T defaultValue) {
        return new Option<T>(key, defaultValue, Option.<T>emptyUpdater());
    }


    public T getValue() {
        return value;
    }

    public final byte[] getKeyBytes() {
        if (keyBytes == null) {// not synchronized; a rare double initialization would have no side effects.
            keyBytes = key.getBytes(Key.CHARSET);
        }
        return keyBytes;
    }

    @Override
    public boolean equals(Object o) {// keyBytes is a redundant representation of the key string, so it is ignored for the purpose of equality.
        if (o instanceof Option) {
            Option<?> option = (Option<?>) o;
            // Options with equal keys are equal whatever their value or updater, so the key alone
            // identifies an option in sets and maps.
            return key.equals(option.key);
        }
        return false;
    }

    /**
     * The value passed in, not this option's own value, is written to the digest together with the
     * key bytes.
     */
    public void update(T value, MessageDigest messageDigest) {
        updater.update(getKeyBytes(), value, messageDigest);
    }

    @Override
    public int hashCode() {
        // Uses only the key, to match equals.
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{key='" + key + "'}";
    }

    /**
     * Writes an option's key and value into a {@link MessageDigest}.
     *
     * @param <T> The type of the option's value.
     */
    public interface CacheKeyUpdater<T> {

        /**
         * Adds the option to the given digest.
         *
         * @param keyBytes      The bytes of the option's key.
         * @param value         The option's value.
         * @param messageDigest The MessageDigest to populate with the key/value pair.
         */
        void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
    }

    /**
     * One instance is shared across all types through emptyUpdater, so it must hold no state.
     */
    public static final CacheKeyUpdater<Object> EMPTY_UPDATER = new CacheKeyUpdater<Object>() {
        @Override
        public void update(@NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest messageDigest) {
            // Do nothing.
        }
    };
}
