/*
 * Declares a generator that starts and cancels a resource request, and the callback it reports
 * through: data ready with its source and keys, request finished, or failure with the exception.
 */
package com.torvavel.weather;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;

/**
 * 资源请求的启动与取消
 */
public interface DataFetcherGenerator {

    /**
     * Receives the generator's results; onFetcherReady carries both the key of the source that was
     * found and the key that was attempted.
     */
    interface FetcherCallback {

        /**
         * 有新的数据拿到
         */
        void onFetcherReady(Key sourceKey, Object data, DataFetcher<?> fetcher, DataSource source,
                         Key attemptedKey);

        /**
         * 资源请求完成
         */
        void onFinished();

        /**
         * 资源请求失败
         */
        void onFetcherFailed(Key attemptedKey, Exception e, DataFetcher<?> fetcher,
                         DataSource source);
    }

    /** 资源请求开始 */
    boolean startRequest();

    /** 取消资源请求 */
    void cancel();
}
