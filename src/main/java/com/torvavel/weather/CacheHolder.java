/*
 * Bundles two Token pools and one Variable pool, each built with capacity 256, plus a 32-slot
 * Variable array.
 */
package com.torvavel.weather;

/**
 * Holds our caches
 */
public class CacheHolder {

    public Pool<Token> lowerCache = new ObjectPool<>(256);
    public Pool<Token> upperCache = new ObjectPool<>(256);
    public Pool<Variable> entryCache = new ObjectPool<>(256);
    public Variable[] entries = new Variable[32];

}
