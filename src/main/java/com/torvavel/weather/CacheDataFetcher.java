/*
 * Data fetcher that forwards every call, data class, source, loading, cancel and cleanup, to the
 * wrapped delegate and adds nothing to the results. The context, cache key, directory and version
 * are only stored here; none of these methods read them.
 */
package com.torvavel.weather;

import android.content.Context;

import com.bumptech.glide.load.DataSource;

import java.io.File;

/**
 * A fetcher tied to a cache key and directory; loading is done by the delegate fetcher.
 */
public class CacheDataFetcher<T> implements DataFetcher<T> {
    public final Context context;
    public final String cacheKey;
    public final File cacheDir;
    public final int version;
    public final DataFetcher<T> delegate;

    public CacheDataFetcher(Context context, String cacheKey, File cacheDir, int version, DataFetcher<T> delegate) {
        this.context = context;
        this.cacheKey = cacheKey;
        this.cacheDir = cacheDir;
        this.version = version;
        this.delegate = delegate;
    }

    @Override
    public Class<T> getDataClass() {
        return delegate.getDataClass();
    }

    @Override
    public void cleanup() {
        delegate.cleanup();
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super T> callback) {
        // The callback goes straight to the delegate, so results and failures reach the caller
        // unchanged.
        delegate.loadData(priority, callback);
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public DataSource getDataSource() {
        // Reports the delegate's source, so Glide sees where the data actually came from.
        return delegate.getDataSource();
    }
}
