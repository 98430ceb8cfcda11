/*
 * Glide decoder that turns an ImageSource into a Bitmap resource by wrapping the bitmap the source
 * already holds. Width, height and options are ignored, and handles accepts every source.
 */
package com.torvavel.weather;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public final class BitmapResourceDecoder implements ResourceDecoder<ImageSource, Bitmap> {

  public final BitmapPool bitmapPool;

  public BitmapResourceDecoder(BitmapPool bitmapPool) {
    this.bitmapPool = bitmapPool;
  }

  @Override
  public Resource<Bitmap> decode(ImageSource source, int width, int height, Options options) {
    // Wrapping with the pool lets the bitmap go back to bitmapPool when Glide releases the
    // resource.
    return BitmapResource.obtain(source.getBitmap(), bitmapPool);
  }

  @Override
  public boolean handles(ImageSource source, Options options) {
    return true;
  }
}
