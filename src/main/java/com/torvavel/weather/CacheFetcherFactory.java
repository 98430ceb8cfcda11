/*
 * Fetcher factory that wraps each fetcher made by the delegate factory in a CacheDataFetcher. It
 * passes the request's context, this factory's cache key and directory, and the version carried by
 * the request's callback.
 */
package com.torvavel.weather;

import java.io.File;

public class CacheFetcherFactory implements DataFetcher.DataFetcherFactory {

    public final DataFetcher.DataFetcherFactory delegateFactory;

    public final String cacheKey;

    public final File cacheDir;

    public CacheFetcherFactory(String cacheKey, File cacheDir, DataFetcher.DataFetcherFactory delegateFactory) {
        this.cacheKey = cacheKey;
        this.cacheDir = cacheDir;
        this.delegateFactory = delegateFactory;
    }

    @Override
    public DataFetcher createFetcher(DataFetcher.FetchRequest request) {
        return new CacheDataFetcher(request.context, cacheKey, cacheDir, request.callback.version, delegateFactory.createFetcher(request));
    }
}
