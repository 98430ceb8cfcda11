package com.torvavel.weather;

import com.bumptech.glide.load.DataSource;

/**
 * 资源请求的启动与取消
 */
public interface DataFetcherGenerator {

    /**
     * Results reported by a fetcher: data with its source, failure with the exception, or
     * completion.
     */
    interface FetcherCallback {

        /**
         * 有新的数据拿到
         */
        void onFetcherReady(Request request, Object data, DataFetcher<?> fetcher, DataSource source,
                         Request attemptedKey);

        /**
         * 资源请求完成
         */
        void onFinished();

        /**
         * 资源请求失败
         */
        void onFetcherFailed(Request attemptedKey, Exception e, DataFetcher<?> fetcher,
                         DataSource source);
    }

    /** 资源请求开始 */
    boolean startRequest();

    /** 取消资源请求 */
    void cancel();
}
