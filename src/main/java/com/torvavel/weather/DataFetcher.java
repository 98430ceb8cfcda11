/*
 * Describes a loader that delivers one value of type T, or an exception, through a DataCallback,
 * and can be cancelled and cleaned up. A DataFetcherFactory builds a fetcher from a FetchRequest
 * that carries a Context and a FetchCallback holding an int version.
 */
package com.torvavel.weather;

import android.content.Context;

import com.bumptech.glide.load.DataSource;

/**
 * Loads data of type T for one request and reports it to a callback.
 */
public interface DataFetcher<T> {
    Class<T> getDataClass();

    void cleanup();

    /**
     * The outcome arrives through the callback, as onDataReady with the data or onLoadFailed with
     * the exception.
     */
    void loadData(Priority priority, DataCallback<? super T> callback);

    void cancel();

    DataSource getDataSource();

    interface DataCallback<T> {
        void onDataReady(T data);

        void onLoadFailed(Exception e);
    }

    interface DataFetcherFactory {
        DataFetcher createFetcher(FetchRequest request);
    }

    class FetchRequest {
        public final Context context;
        public final FetchCallback callback;

        public FetchRequest(Context context, FetchCallback callback) {
            this.context = context;
            this.callback = callback;
        }
    }

    class FetchCallback {
        public final int version;

        public FetchCallback(int version) {
            this.version = version;
        }
    }
}
