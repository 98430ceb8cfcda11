/*
 * Caches data per model and requested width and height in a Glide LruCache. Keys are CacheKey
 * objects taken from a shared pool. get borrows a key for the lookup and returns it at once, while
 * put leaves its key inside the cache until eviction hands it back to the pool.
 */
package com.torvavel.weather;

import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;

import java.util.Queue;

/**
 * ModelCache是一个模型到数据的缓存，并根据宽高区分数据
 */
public class ModelCache<Model, Data> {
    public final LruCache<CacheKey<Model>, Data> cache;

    public ModelCache(long size) {
        cache = new LruCache<CacheKey<Model>, Data>(size){
            @Override
            public void onItemEvicted(CacheKey<Model> key, Data value) {
                // An evicted key is no longer held by the cache, so it goes back to the pool for
                // reuse.
                key.release();
            }
        };
    }

    public Data get(Model model, int width, int height) {
        CacheKey<Model> key = CacheKey.obtain(model, width, height);
        Data result = cache.get(key);
        // The lookup key is not stored, so it returns to the pool straight after use.
        key.release();
        return result;
    }

    public void put(Model model, int width, int height, Data value) {
        CacheKey<Model> key = CacheKey.obtain(model, width, height);
        cache.put(key, value);
    }

    public static final class CacheKey<Model> {
        /**
         * Shared by every CacheKey type; every access synchronises on the queue itself.
         */
        public static final Queue<CacheKey<?>> POOL = Util.createQueue(0);

        public int height;
        public int width;
        public Model model;

        @SuppressWarnings("unchecked")
        public static <Model> CacheKey<Model> obtain(Model model, int width, int height) {
            CacheKey<Model> result;
            // Only the poll is locked; an empty pool gives null, and a fresh key is made outside
            // the lock.
            synchronized (POOL) {
                result = (CacheKey<Model>) POOL.poll();
            }

            if (result == null) {
                result = new CacheKey<>();
            }
            result.init(model, width, height);
            return result;
        }

        public final void init(Model model, int width, int height) {
            this.model = model;
            this.width = width;
            this.height = height;
        }

        public void release() {
            synchronized (POOL) {
                POOL.offer(this);
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof CacheKey) {
                CacheKey<?> other = (CacheKey<?>) o;
                // Equality and hashCode use the same three fields, so a pooled key set to matching
                // values finds the stored entry; a null model would throw here.
                return width == other.width && height == other.height && model.equals(other.model);
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = height;
            result = 31 * result + width;
            result = 31 * result + model.hashCode();
            return result;
        }
    }
}
