/*
 * handles says whether a model fits this loader. buildLoadData pairs the Glide Key naming the
 * source with the DataFetcher that reads the data for the given width, height and Options.
 */
package com.torvavel.weather;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;

/**
 * Turns a model into a fetcher for its data.
 */
public interface ModelLoader<Model, Data> {
    LoadData<Data> buildLoadData(Model model, int width, int height, Options options);

    boolean handles(Model model);

    class LoadData<Data> {
        public final Key sourceKey;
        public final DataFetcher<Data> fetcher;

        public LoadData(Key sourceKey, DataFetcher<Data> fetcher) {
            this.sourceKey = sourceKey;
            this.fetcher = fetcher;
        }
    }
}
