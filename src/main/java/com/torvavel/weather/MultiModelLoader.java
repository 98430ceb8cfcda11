/*
 * Combines several model loaders into one. buildLoadData collects a fetcher from each loader that
 * handles the model and wraps them in a MultiFetcher. MultiFetcher runs the fetchers one at a time
 * and acts as the callback for each. A null result or a failure moves currentIndex on, and the
 * first non-null data goes to the outer callback. When the last fetcher fails, every exception
 * gathered is passed on in a LoadFailedException.
 */
package com.torvavel.weather;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 把多个ModelLoader组合成一个，依次尝试各个加载器。
 */
public class MultiModelLoader<Model, Data> implements ModelLoader<Model, Data> {
    public final List<ModelLoader<Model, Data>> loaders;
    public final ObjectPool<List<Throwable>> throwablePool;

    public MultiModelLoader(List<ModelLoader<Model, Data>> loaders,
                            ObjectPool<List<Throwable>> throwablePool) {
        this.loaders = loaders;
        this.throwablePool = throwablePool;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(Model model, int width, int height, Options options) {
        ModelLoader.LoadData<Data> result = null;
        Key sourceKey = null;

        // A loader that handles the model but returns null is skipped. sourceKey ends up as the
        // key of the last loader that produced data, e.g. B's key when loaders A and B both match.
        int size = loaders.size();
        List<DataFetcher<Data>> fetchers = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            ModelLoader<Model, Data> loader = loaders.get(i);
            if (loader.handles(model)) {
                ModelLoader.LoadData<Data> loadData = loader.buildLoadData(model, width, height, options);
                if (loadData != null) {
                    sourceKey = loadData.sourceKey;
                    fetchers.add(loadData.fetcher);
                }
            }
        }

        // null is returned when no loader produced a fetcher.
        if (!fetchers.isEmpty() && sourceKey != null) {
            result = new ModelLoader.LoadData<>(sourceKey,
                    new MultiFetcher<>(fetchers, throwablePool));
        }
        return result;
    }

    @Override
    public boolean handles(Model model) {
        // Returns true as soon as one loader handles the model.
        for (ModelLoader<Model, Data> loader : loaders) {
            if (loader.handles(model)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "MultiModelLoader{" + "modelLoaders=" + Arrays.toString(loaders.toArray()) + '}';
    }

    /**
     * 多个加载器的封装类
     */
    public static class MultiFetcher<Data> implements DataFetcher<Data>, DataFetcher.DataCallback<Data> {
        public final List<DataFetcher<Data>> fetchers;// MultiModelLoader生成的多个加载器
        public final ObjectPool<List<Throwable>> throwablePool;// 异常池

        public int currentIndex;// 当前加载器的路标
        public Priority priority;// 请求优先级
        public DataFetcher.DataCallback<? super Data> callback;// 外部传入的回调
        public List<Throwable> exceptions;// 异常们
        public boolean cancelled;// 是否被取消

        public MultiFetcher(List<DataFetcher<Data>> fetchers, ObjectPool<List<Throwable>> throwablePool) {
            this.throwablePool = throwablePool;
            // An empty list is rejected here, which lets getDataClass and getDataSource read the
            // first fetcher.
            Preconditions.checkNotEmpty(fetchers);
            this.fetchers = fetchers;
            currentIndex = 0;
        }

        @Override
        public Class<Data> getDataClass() {
            // Class and source come from the first fetcher, whichever one is currently running.
            return fetchers.get(0).getDataClass();
        }

        //清除当前执行流程下的数据
        @Override
        public void cleanup() {
            // Returns the exception list to the pool and cleans up every fetcher, not only those
            // that ran.
            if (exceptions != null) {
                throwablePool.release(exceptions);
            }
            exceptions = null;
            for (DataFetcher<Data> fetcher : fetchers) {
                fetcher.cleanup();
            }
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super Data> callback) {
            this.priority = priority;
            this.callback = callback;
            // A fallback to the next fetcher keeps the errors gathered so far.
            if (exceptions == null) {
                exceptions = throwablePool.acquire();
            }
            // Passes this object as the callback, so results come back through onDataReady or
            // onLoadFailed.
            fetchers.get(currentIndex).loadData(priority, this);
            // Repeats the cancel after starting, so a fetcher that began work after an earlier
            // cancel is also told to stop.
            if (cancelled) {
                cancel();
            }
        }

        @Override
        public void cancel() {
            cancelled = true;
            // Every fetcher is told to cancel, whether or not it has started.
            for (DataFetcher<Data> fetcher : fetchers) {
                fetcher.cancel();
            }
        }

        @Override
        public DataSource getDataSource() {
            return fetchers.get(0).getDataSource();
        }

        //单个加载器请求成功后签发的回调，如果请求有任一返回了有效数据就完全请求成功
        //如果只是某一个加载器请求没成功，会由MultiModelLoader继续进行下一个加载器进行请求
        @Override
        public void onDataReady(Data data) {
            // Null data counts as a failure with no exception recorded, and the next fetcher is
            // tried.
            if (data != null) {
                callback.onDataReady(data);
            } else {
                startNextOrFail();
            }
        }

        //单个加载器请求失败后签发的回调，直接由MultiModelLoader进行下一个加载器进行请求
        @Override
        public void onLoadFailed(Exception e) {
            // checkNotNull throws if loadData never acquired the list.
            Preconditions.checkNotNull(exceptions).add(e);
            startNextOrFail();
        }

        // 使用下一个加载器进行请求或者资源请求失败
        public final void startNextOrFail() {
            // After cancel, neither the next fetcher nor the outer failure callback runs.
            if (cancelled) {
                return;
            }

            // With three fetchers: index 0 fails so index 1 runs, index 1 fails so index 2 runs,
            // and a failure at index 2 ends the chain below.
            if (currentIndex < fetchers.size() - 1) {
                currentIndex++;
                loadData(priority, callback);
            } else {
                Preconditions.checkNotNull(exceptions);
                // The exceptions are copied because cleanup hands the pooled list back for reuse.
                callback.onLoadFailed(new LoadFailedException("Fetch failed", new ArrayList<>(exceptions)));
            }
        }
    }
}
