/*
 * Receives a target and a key on request, plus a result on response.
 */
package com.torvavel.weather;

import com.bumptech.glide.load.Key;

public interface RequestListener {
    void onRequest(Target<?> target, Key key);

    void onResponse(Target<?> target, Key key, Result<?> result);
}
