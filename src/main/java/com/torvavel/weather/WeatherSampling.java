package com.torvavel.weather;

/**
 * Determines how images are scaled when decoded, based on their size and the size of the target.
 */
public abstract class WeatherSampling {
  /**
   * Downsamples by a power of two while keeping both dimensions at least as large as the
   * corresponding target dimensions. Never scales images up.
   */
  public static final WeatherSampling AT_LEAST = new AtLeastStrategy();

  /**
   * Downsamples by a power of two so that both dimensions fit within the corresponding target
   * dimensions. Never scales images up.
   */
  public static final WeatherSampling AT_MOST = new AtMostStrategy();



  /** A strategy that attempts to scale bitmaps to fit maintaining the image aspect ratio. */
  public static final WeatherSampling DEFAULT = new DefaultStrategy();

  /**
   * Only downsamples images, any image too small to be downsampled is left unchanged. This differs
   * from {@link #DEFAULT}, which also scales images up.
   */
  public static final WeatherSampling CLAMPED = new ClampedStrategy();

  /**
   * Scales images, keeping the aspect ratio, so that both dimensions are at least the
   * corresponding target dimensions.
   */
  public static final WeatherSampling FILL = new FillStrategy();

  /** Leaves images at their original size. */
  public static final WeatherSampling NONE = new QualityStrategy();


  /**
   * Determines whether decoding favours lower memory use or higher image quality.
   */
  public enum SampleMode {
    /**
     * Favours lower memory use.
     */
    MEMORY,
    /**
     * Favours image quality.
     */
    QUALITY,
  }

  /**
   * Returns the factor by which the source dimensions are multiplied to get the decoded size.
   *
   *
   * @param sourceWidth The width of the data to decode.
   * @param sourceHeight The height of the data to decode.
   * @param targetWidth  The width of the desired output image.
   * @param targetHeight The height of the desired output image.
   * @return The scaling factor, or 1 if no scaling is applied.
   */
  public abstract float getScaleFactor(
          int sourceWidth, int sourceHeight, int targetWidth, int targetHeight);

  /**
   * Returns a {@link SampleMode} determining how images are sampled and decoded.
   *
   * @param sourceWidth The width of the data to decode.
   * @param sourceHeight The height of the data to decode.
   * @param targetWidth  The width of the desired output image.
   * @param targetHeight The height of the desired output image.
   */

  public abstract SampleMode getSampleMode(
          int sourceWidth, int sourceHeight, int targetWidth, int targetHeight);

  /**
   * Example: source 1000x800, target 300x300 gives min(2, 3) = 2 and highestOneBit 2, so the
   * factor is 0.5 and the result is 500x400, both at least 300. A source smaller than the target
   * divides to 0 and stays at 1. A zero target throws ArithmeticException from the integer
   * division.
   */
  public static class AtLeastStrategy extends WeatherSampling {
    public AtLeastStrategy() {
    }

    @Override
    public float getScaleFactor(int sourceWidth, int sourceHeight,
                                int targetWidth, int targetHeight) {
      int minIntegerFactor = Math.min(sourceHeight / targetHeight, sourceWidth / targetWidth);
      return minIntegerFactor == 0 ? 1f : 1f / Integer.highestOneBit(minIntegerFactor);
    }

    @Override
    public SampleMode getSampleMode(
            int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
      return SampleMode.QUALITY;
    }
  }

  public static class AtMostStrategy extends WeatherSampling {
    @Override
    public float getScaleFactor(int sourceWidth, int sourceHeight, int targetWidth,
                                int targetHeight) {
      // Example: source 1000x800, target 300x300 gives max(2.67, 3.33), rounded up to 4, so the
      // factor is 0.25 and the result is 250x200. For an exact factor of 3, highestOneBit gives 2,
      // and the shift doubles it to 4.
      int exactScaleFactor = (int) Math.ceil(Math.max((float) sourceHeight / targetHeight,
              (float) sourceWidth / targetWidth));

      // Math.max keeps the factor at least 1, so a source no larger than the target gets 1 and
      // never a division by zero.
      int powerOfTwoScaleFactor = Math.max(1, Integer.highestOneBit(exactScaleFactor));
      // Round the factor up to a power of two so that both dimensions end up within the target.
      return 1f / (powerOfTwoScaleFactor << (powerOfTwoScaleFactor < exactScaleFactor ? 1 : 0));
    }

    @Override
    public SampleMode getSampleMode(int sourceWidth, int sourceHeight, int targetWidth,
                                    int targetHeight) {
      return SampleMode.MEMORY;
    }
  }

  public static class ClampedStrategy extends WeatherSampling {
    @Override
    public float getScaleFactor(int sourceWidth, int sourceHeight,
                                int targetWidth, int targetHeight) {
      // Caps DEFAULT's factor at 1 so images are only reduced. A DEFAULT result of 2.0 becomes 1.
      float scaleFactor = DEFAULT.getScaleFactor(sourceWidth, sourceHeight, targetWidth,
              targetHeight);
      return Math.min(1f, scaleFactor);
    }

    @Override
    public SampleMode getSampleMode(
            int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
      float scaleFactor = getScaleFactor(sourceWidth, sourceHeight, targetWidth, targetHeight);
      SampleMode sampleMode = SampleMode.QUALITY;
      // With no scaling the mode is QUALITY. Otherwise it follows DEFAULT, which returns QUALITY
      // while ENABLED is true.
      if (scaleFactor != 1f) {
        sampleMode = DEFAULT.getSampleMode(sourceWidth, sourceHeight, targetWidth, targetHeight);
      }
      return sampleMode;
    }
  }



  public static class DefaultStrategy extends WeatherSampling {
    @Override
    public float getScaleFactor(int sourceWidth, int sourceHeight,
                                int targetWidth, int targetHeight) {
      // Exact fit inside the target. Source 1000x800, target 300x300 gives min(0.3, 0.375) = 0.3,
      // so 300x240. It may exceed 1 and enlarge small images.
      if (ENABLED) {
        float widthPercentage = targetWidth / (float) sourceWidth;
        float heightPercentage = targetHeight / (float) sourceHeight;
        return Math.min(widthPercentage, heightPercentage);
      } else {
        // Power-of-two path. With the same sizes, max(2, 3) = 3 and highestOneBit gives 2, so the
        // factor is 0.5.
        int maxIntegerFactor = Math.max(sourceHeight / targetHeight, sourceWidth / targetWidth);
        return maxIntegerFactor == 0 ? 1f : 1f / Integer.highestOneBit(maxIntegerFactor);
      }
    }

    @Override
    public SampleMode getSampleMode(
            int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
      if (ENABLED) {
        return SampleMode.QUALITY;
      } else {
        return SampleMode.MEMORY;
      }
    }
  }

  public static class FillStrategy extends WeatherSampling {
    @Override
    public float getScaleFactor(int sourceWidth, int sourceHeight,
                                int targetWidth, int targetHeight) {
      // The larger ratio makes both sides reach the target. Source 1000x800, target 300x300 gives
      // 0.375, so 375x300. It enlarges sources smaller than the target.
      float widthPercentage = targetWidth / (float) sourceWidth;
      float heightPercentage = targetHeight / (float) sourceHeight;
      return Math.max(widthPercentage, heightPercentage);
    }

    @Override
    public SampleMode getSampleMode(
            int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
      return SampleMode.QUALITY;
    }
  }

  /**
   * Backs NONE. The factor is always 1 whatever the sizes.
   */
  public static class QualityStrategy extends WeatherSampling {
    @Override
    public float getScaleFactor(int sourceWidth, int sourceHeight,
                                int targetWidth, int targetHeight) {
      return 1f;
    }

    @Override
    public SampleMode getSampleMode(
            int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
      return SampleMode.QUALITY;
    }
  }

  /**
   * The strategy used when none is specified. Defaults to {@link #FILL}.
   */

  public static final WeatherSampling DEFAULT_STRATEGY = FILL;
  /**
   * Option holding the sampling strategy, defaulting to {@link #DEFAULT_STRATEGY}.
   */

  public static final Option<WeatherSampling> DOWNSAMPLE_STRATEGY =
          Option.withDefault(
                  "com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy",
          DEFAULT_STRATEGY);
  // When set, DEFAULT scales by exact ratios instead of powers of two.
  public static final boolean ENABLED = true;
  public WeatherSampling() {
  }
}
