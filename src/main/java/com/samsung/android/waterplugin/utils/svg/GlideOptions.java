/*
 * Typed RequestOptions builder. Every option setter is overridden to call the superclass version
 * and cast the result back to GlideOptions, so chained calls keep this subtype. The static ...Of
 * factories each start a new instance and set one option on it. The six no-argument transformation
 * and animation factories instead build one instance lazily, mark it with autoClone and return
 * that same cached object on every later call. Because those cached objects are autoCloned,
 * chaining more setters onto them yields changed copies and leaves the shared instance as it was.
 */
package com.samsung.android.waterplugin.utils.svg;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions implements Cloneable {
  /**
   * Shared instance for centerCropTransform; null until the first call and never reset afterwards.
   */
  private static GlideOptions centerCropOptions;

  /**
   * Shared instance for fitCenterTransform, created on first use.
   */
  private static GlideOptions fitCenterOptions;

  /**
   * Shared instance for centerInsideTransform, created on first use.
   */
  private static GlideOptions centerInsideOptions;

  /**
   * Shared instance for circleCropTransform, created on first use.
   */
  private static GlideOptions circleCropOptions;

  /**
   * Shared instance for noAnimation, created on first use.
   */
  private static GlideOptions noAnimationOptions;

  /**
   * Shared instance for noTransformation, created on first use.
   */
  private static GlideOptions noTransformOptions;

  /**
   * @see RequestOptions#sizeMultiplierOf(float)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public static GlideOptions sizeMultiplierOf(@androidx.annotation.FloatRange(
      from = 0.0,
      to = 1.0
  ) float sizeMultiplier) {
    // Each call starts from a fresh instance, so settings never carry over between callers. The
    // annotation limits the multiplier to 0..1; for example, 0.5 loads at half the target's width
    // and height.
    return new GlideOptions().sizeMultiplier(sizeMultiplier);
  }

  /**
   * @see RequestOptions#diskCacheStrategyOf(DiskCacheStrategy)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public static GlideOptions diskCacheStrategyOf(
      @androidx.annotation.NonNull DiskCacheStrategy diskCacheStrategy) {
    // Sets how the disk cache stores and reuses data for this load.
    return new GlideOptions().diskCacheStrategy(diskCacheStrategy);
  }

  /**
   * @see RequestOptions#priorityOf(Priority)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public static GlideOptions priorityOf(@androidx.annotation.NonNull Priority priority) {
    return new GlideOptions().priority(priority);
  }

  /**
   * @see RequestOptions#placeholderOf(Drawable)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public static GlideOptions placeholderOf(
      @androidx.annotation.Nullable Drawable drawable) {
    // A null drawable is accepted and means no placeholder is shown.
    return new GlideOptions().placeholder(drawable);
  }

  /**
   * @see RequestOptions#placeholderOf(int)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public static GlideOptions placeholderOf(
      @DrawableRes int resourceId) {
    // Resource-id form, resolved to a drawable when the load runs.
    return new GlideOptions().placeholder(resourceId);
  }

  /**
   * @see RequestOptions#errorOf(Drawable)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public static GlideOptions errorOf(@androidx.annotation.Nullable Drawable drawable) {
    // Drawable shown when the load fails; null is accepted.
    return new GlideOptions().error(drawable);
  }

  /**
   * @see RequestOptions#errorOf(int)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public static GlideOptions errorOf(@DrawableRes int resourceId) {
    return new GlideOptions().error(resourceId);
  }

  /**
   * @see RequestOptions#signatureOf(Key)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public static GlideOptions signatureOf(@androidx.annotation.NonNull Key signature) {
    // The key becomes part of the cache key, so a different signature stops an older cached result
    // from being reused.
    return new GlideOptions().signature(signature);
  }

  /**
   * @see RequestOptions#skipMemoryCacheOf(boolean)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public static GlideOptions skipMemoryCacheOf(boolean skipMemoryCache) {
    return new GlideOptions().skipMemoryCache(skipMemoryCache);
  }

  /**
   * @see RequestOptions#overrideOf(int, int)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public static GlideOptions overrideOf(int width, int height) {
    // Width and height used instead of the target's measured size.
    return new GlideOptions().override(width, height);
  }

  /**
   * @see RequestOptions#overrideOf(int)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public static GlideOptions overrideOf(int size) {
    // Square form: the one value is used for both width and height, so 200 gives 200x200.
    return new GlideOptions().override(size);
  }

  /**
   * @see RequestOptions#option(Option, Object)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public static <T> GlideOptions option(@androidx.annotation.NonNull Option<T> option,
      @androidx.annotation.NonNull T value) {
    // Generic, so the compiler requires the value's type to match the Option's type parameter.
    return new GlideOptions().set(option, value);
  }

  /**
   * @see RequestOptions#decodeTypeOf(Class)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public static GlideOptions decodeTypeOf(@androidx.annotation.NonNull Class<?> clazz) {
    // Sets the resource class the load must decode into.
    return new GlideOptions().decode(clazz);
  }

  /**
   * @see RequestOptions#downsampleOf(DownsampleStrategy)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public static GlideOptions downsampleOf(
      @androidx.annotation.NonNull DownsampleStrategy strategy) {
    return new GlideOptions().downsample(strategy);
  }

  /**
   * @see RequestOptions#frameOf(long)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public static GlideOptions frameOf(
      @androidx.annotation.IntRange(from = 0) long value) {
    // The annotation requires a non-negative value.
    return new GlideOptions().frame(value);
  }

  /**
   * @see RequestOptions#formatOf(DecodeFormat)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public static GlideOptions formatOf(@androidx.annotation.NonNull DecodeFormat format) {
    return new GlideOptions().format(format);
  }

  /**
   * @see RequestOptions#encodeFormatOf(CompressFormat)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public static GlideOptions encodeFormatOf(
      @androidx.annotation.NonNull Bitmap.CompressFormat format) {
    return new GlideOptions().encodeFormat(format);
  }

  /**
   * @see RequestOptions#encodeQualityOf(int)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public static GlideOptions encodeQualityOf(
      @androidx.annotation.IntRange(from = 0, to = 100) int quality) {
    // The annotation limits the quality to 0..100.
    return new GlideOptions().encodeQuality(quality);
  }

  /**
   * @see RequestOptions#timeoutOf(int)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public static GlideOptions timeoutOf(
      @androidx.annotation.IntRange(from = 0) int value) {
    // The annotation requires a non-negative value.
    return new GlideOptions().timeout(value);
  }

  /**
   * @see RequestOptions#bitmapTransform(Transformation)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public static GlideOptions bitmapTransform(
      @androidx.annotation.NonNull Transformation<Bitmap> transformation) {
    // Goes through transform, so the transformation is required rather than optional.
    return new GlideOptions().transform(transformation);
  }

  /**
   * @see RequestOptions#centerCropTransform()
   */
  @androidx.annotation.NonNull
  @CheckResult
  public static GlideOptions centerCropTransform() {
    // Lazy creation: the first call builds the object, and later calls return that same object
    // without allocating.
    if (centerCropOptions == null) {
      // autoClone locks the object so any later setter works on a copy; the cached instance
      // therefore keeps only center-crop, whatever callers chain onto it.
      centerCropOptions = new GlideOptions().centerCrop().autoClone();
    }
    return centerCropOptions;
  }

  /**
   * @see RequestOptions#fitCenterTransform()
   */
  @androidx.annotation.NonNull
  @CheckResult
  public static GlideOptions fitCenterTransform() {
    if (fitCenterOptions == null) {
      // Built and autoCloned the same way as the center-crop instance.
      fitCenterOptions = new GlideOptions().fitCenter().autoClone();
    }
    return fitCenterOptions;
  }

  /**
   * @see RequestOptions#centerInsideTransform()
   */
  @androidx.annotation.NonNull
  @CheckResult
  public static GlideOptions centerInsideTransform() {
    if (centerInsideOptions == null) {
      // Built and autoCloned the same way as the center-crop instance.
      centerInsideOptions = new GlideOptions().centerInside().autoClone();
    }
    return centerInsideOptions;
  }

  /**
   * @see RequestOptions#circleCropTransform()
   */
  @androidx.annotation.NonNull
  @CheckResult
  public static GlideOptions circleCropTransform() {
    if (circleCropOptions == null) {
      // Built and autoCloned the same way as the center-crop instance.
      circleCropOptions = new GlideOptions().circleCrop().autoClone();
    }
    return circleCropOptions;
  }

  /**
   * @see RequestOptions#noTransformation()
   */
  @androidx.annotation.NonNull
  @CheckResult
  public static GlideOptions noTransformation() {
    if (noTransformOptions == null) {
      // dontTransform clears any transformations, and autoClone keeps the shared object from being
      // changed by callers.
      noTransformOptions = new GlideOptions().dontTransform().autoClone();
    }
    return noTransformOptions;
  }

  /**
   * @see RequestOptions#noAnimation()
   */
  @androidx.annotation.NonNull
  @CheckResult
  public static GlideOptions noAnimation() {
    if (noAnimationOptions == null) {
      // dontAnimate turns off transition animations; autoClone keeps the shared object unchanged.
      noAnimationOptions = new GlideOptions().dontAnimate().autoClone();
    }
    return noAnimationOptions;
  }

  /**
   * @see BaseRequestOptions#sizeMultiplier(float)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions sizeMultiplier(
      @androidx.annotation.FloatRange(
          from = 0.0,
          to = 1.0
      ) float sizeMultiplier) {
    // The cast holds because the superclass returns either this object or, when autoClone is set,
    // a clone, and a clone keeps the runtime class GlideOptions.
    return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
  }

  /**
   * @see BaseRequestOptions#useUnlimitedSourceGeneratorsPool(boolean)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
    // Each setter below follows the same pattern: delegate to the superclass, then cast back so
    // chaining keeps GlideOptions.
    return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  /**
   * @see BaseRequestOptions#useAnimationPool(boolean)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions useAnimationPool(boolean flag) {
    return (GlideOptions) super.useAnimationPool(flag);
  }

  /**
   * @see BaseRequestOptions#onlyRetrieveFromCache(boolean)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions onlyRetrieveFromCache(boolean flag) {
    // When true, the load uses only cached data and never fetches the source.
    return (GlideOptions) super.onlyRetrieveFromCache(flag);
  }

  /**
   * @see BaseRequestOptions#diskCacheStrategy(DiskCacheStrategy)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions diskCacheStrategy(
      @androidx.annotation.NonNull DiskCacheStrategy strategy) {
    return (GlideOptions) super.diskCacheStrategy(strategy);
  }

  /**
   * @see BaseRequestOptions#priority(Priority)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions priority(@androidx.annotation.NonNull Priority priority) {
    return (GlideOptions) super.priority(priority);
  }

  /**
   * @see BaseRequestOptions#placeholder(Drawable)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions placeholder(@androidx.annotation.Nullable Drawable drawable) {
    // Null is accepted here, as in the static placeholderOf.
    return (GlideOptions) super.placeholder(drawable);
  }

  /**
   * @see BaseRequestOptions#placeholder(int)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions placeholder(@DrawableRes int resourceId) {
    return (GlideOptions) super.placeholder(resourceId);
  }

  /**
   * @see BaseRequestOptions#fallback(Drawable)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions fallback(@androidx.annotation.Nullable Drawable drawable) {
    // The fallback is shown when the model being loaded is null, not when loading fails.
    return (GlideOptions) super.fallback(drawable);
  }

  /**
   * @see BaseRequestOptions#fallback(int)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions fallback(@DrawableRes int resourceId) {
    // Resource-id form of the fallback above.
    return (GlideOptions) super.fallback(resourceId);
  }

  /**
   * @see BaseRequestOptions#error(Drawable)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions error(@androidx.annotation.Nullable Drawable drawable) {
    // The error drawable is used when the load fails; null is accepted.
    return (GlideOptions) super.error(drawable);
  }

  /**
   * @see BaseRequestOptions#error(int)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions error(@DrawableRes int resourceId) {
    return (GlideOptions) super.error(resourceId);
  }

  /**
   * @see BaseRequestOptions#theme(Theme)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions theme(@androidx.annotation.Nullable Resources.Theme theme) {
    // Theme used when resolving drawables loaded from resource ids.
    return (GlideOptions) super.theme(theme);
  }

  /**
   * @see BaseRequestOptions#skipMemoryCache(boolean)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions skipMemoryCache(boolean skip) {
    return (GlideOptions) super.skipMemoryCache(skip);
  }

  /**
   * @see BaseRequestOptions#override(int, int)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions override(int width, int height) {
    // Replaces the target's measured size with a fixed width and height.
    return (GlideOptions) super.override(width, height);
  }

  /**
   * @see BaseRequestOptions#override(int)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions override(int size) {
    return (GlideOptions) super.override(size);
  }

  /**
   * @see BaseRequestOptions#signature(Key)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions signature(@androidx.annotation.NonNull Key signature) {
    // Replaces any earlier signature on this object.
    return (GlideOptions) super.signature(signature);
  }

  /**
   * @see BaseRequestOptions#set(Option, Object)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public <T> GlideOptions set(@androidx.annotation.NonNull Option<T> option,
      @androidx.annotation.NonNull T value) {
    // Adds or replaces the value for this Option; setting the same Option twice keeps the last
    // value.
    return (GlideOptions) super.set(option, value);
  }

  /**
   * @see BaseRequestOptions#decode(Class)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions decode(@androidx.annotation.NonNull Class<?> clazz) {
    // Limits decoding to resources of the given class.
    return (GlideOptions) super.decode(clazz);
  }

  /**
   * @see BaseRequestOptions#encodeFormat(CompressFormat)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions encodeFormat(
      @androidx.annotation.NonNull Bitmap.CompressFormat format) {
    return (GlideOptions) super.encodeFormat(format);
  }

  /**
   * @see BaseRequestOptions#encodeQuality(int)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions encodeQuality(
      @androidx.annotation.IntRange(from = 0, to = 100) int quality) {
    return (GlideOptions) super.encodeQuality(quality);
  }

  /**
   * @see BaseRequestOptions#frame(long)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions frame(
      @androidx.annotation.IntRange(from = 0) long value) {
    return (GlideOptions) super.frame(value);
  }

  /**
   * @see BaseRequestOptions#format(DecodeFormat)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions format(@androidx.annotation.NonNull DecodeFormat format) {
    return (GlideOptions) super.format(format);
  }

  /**
   * @see BaseRequestOptions#disallowHardwareConfig()
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions disallowHardwareConfig() {
    // Stops decoded bitmaps from using the hardware bitmap configuration.
    return (GlideOptions) super.disallowHardwareConfig();
  }

  /**
   * @see BaseRequestOptions#downsample(DownsampleStrategy)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions downsample(@androidx.annotation.NonNull DownsampleStrategy strategy) {
    // Chooses how the source is scaled down to the requested size while decoding.
    return (GlideOptions) super.downsample(strategy);
  }

  /**
   * @see BaseRequestOptions#timeout(int)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions timeout(
      @androidx.annotation.IntRange(from = 0) int value) {
    return (GlideOptions) super.timeout(value);
  }

  /**
   * @see BaseRequestOptions#optionalCenterCrop()
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions optionalCenterCrop() {
    // The optional form skips resource types it cannot transform; the non-optional centerCrop
    // below makes such loads fail instead.
    return (GlideOptions) super.optionalCenterCrop();
  }

  /**
   * @see BaseRequestOptions#centerCrop()
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions centerCrop() {
    return (GlideOptions) super.centerCrop();
  }

  /**
   * @see BaseRequestOptions#optionalFitCenter()
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions optionalFitCenter() {
    // Optional form: resource types it cannot transform are passed through unchanged.
    return (GlideOptions) super.optionalFitCenter();
  }

  /**
   * @see BaseRequestOptions#fitCenter()
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions fitCenter() {
    return (GlideOptions) super.fitCenter();
  }

  /**
   * @see BaseRequestOptions#optionalCenterInside()
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions optionalCenterInside() {
    // Optional form of centerInside, with the same skip-on-unknown-type rule.
    return (GlideOptions) super.optionalCenterInside();
  }

  /**
   * @see BaseRequestOptions#centerInside()
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions centerInside() {
    return (GlideOptions) super.centerInside();
  }

  /**
   * @see BaseRequestOptions#optionalCircleCrop()
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions optionalCircleCrop() {
    // Optional form of circleCrop, with the same skip-on-unknown-type rule.
    return (GlideOptions) super.optionalCircleCrop();
  }

  /**
   * @see BaseRequestOptions#circleCrop()
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions circleCrop() {
    return (GlideOptions) super.circleCrop();
  }

  /**
   * @see BaseRequestOptions#transform(Transformation)
   */
  @SuppressWarnings({"deprecation", "WeakerAccess"})
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions transform(
      @androidx.annotation.NonNull Transformation<Bitmap> transformation) {
    // Single-transformation form; it is required, not optional, for the resource types it covers.
    return (GlideOptions) super.transform(transformation);
  }

  /**
   * @see BaseRequestOptions#transform(Transformation[])
   */
  @SafeVarargs
  @androidx.annotation.NonNull
  @CheckResult
  @SuppressWarnings({"unchecked", "varargs"})
  public final GlideOptions transform(
      @androidx.annotation.NonNull Transformation<Bitmap>... transformations) {
    // Several transformations are combined and applied in the order given, each working on the
    // previous one's output.
    return (GlideOptions) super.transform(transformations);
  }

  /**
   * @see BaseRequestOptions#transforms(Transformation[])
   */
  @Deprecated
  @SafeVarargs
  @androidx.annotation.NonNull
  @CheckResult
  @SuppressWarnings({"unchecked", "varargs"})
  public final GlideOptions transforms(
      @androidx.annotation.NonNull Transformation<Bitmap>... transformations) {
    // Deprecated alias that passes the same array to the superclass.
    return (GlideOptions) super.transforms(transformations);
  }

  /**
   * @see BaseRequestOptions#optionalTransform(Transformation)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions optionalTransform(
      @androidx.annotation.NonNull Transformation<Bitmap> transformation) {
    // Registers the bitmap transformation, but loads of types it cannot handle skip it instead of
    // failing.
    return (GlideOptions) super.optionalTransform(transformation);
  }

  /**
   * @see BaseRequestOptions#optionalTransform(Class, Transformation)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public <Y> GlideOptions optionalTransform(@androidx.annotation.NonNull Class<Y> clazz,
      @androidx.annotation.NonNull Transformation<Y> transformation) {
    // Applies the transformation only to resources of class Y; other resource types are left as
    // they are.
    return (GlideOptions) super.optionalTransform(clazz, transformation);
  }

  /**
   * @see BaseRequestOptions#transform(Class, Transformation)
   */
  @androidx.annotation.NonNull
  @CheckResult
  public <Y> GlideOptions transform(@androidx.annotation.NonNull Class<Y> clazz,
      @androidx.annotation.NonNull Transformation<Y> transformation) {
    // Required form for class Y: a load whose resource cannot be transformed fails.
    return (GlideOptions) super.transform(clazz, transformation);
  }

  /**
   * @see BaseRequestOptions#dontTransform()
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions dontTransform() {
    // Removes the transformations set earlier on this object.
    return (GlideOptions) super.dontTransform();
  }

  /**
   * @see BaseRequestOptions#dontAnimate()
   */
  @androidx.annotation.NonNull
  @CheckResult
  public GlideOptions dontAnimate() {
    // Disables the transition animation when the result is shown.
    return (GlideOptions) super.dontAnimate();
  }

  /**
   * @see BaseRequestOptions#lock()
   */
  @androidx.annotation.NonNull
  public GlideOptions lock() {
    // Locks this object in place; afterwards setters throw IllegalStateException unless autoClone
    // is also set.
    super.lock();
    // Returns the receiver itself, because locking changes this object; that is also why this
    // method, unlike the setters, lacks @CheckResult.
    return this;
  }

  /**
   * @see BaseRequestOptions#autoClone()
   */
  @androidx.annotation.NonNull
  @Override
  public GlideOptions autoClone() {
    // After this, each setter returns a modified copy and leaves this object unchanged; the static
    // cached instances depend on that.
    return (GlideOptions) super.autoClone();
  }

  /**
   * @see BaseRequestOptions#apply(BaseRequestOptions)
   */
  @androidx.annotation.NonNull
  @CheckResult
  @Override
  public GlideOptions apply(@androidx.annotation.NonNull BaseRequestOptions<?> o) {
    // Copies onto this object the options that o has set; where both set the same option, the
    // value from o wins.
    return (GlideOptions) super.apply(o);
  }

  /**
   * @see BaseRequestOptions#clone()
   */
  @CheckResult
  @Override
  public GlideOptions clone() {
    // The copy has the same runtime class, so the cast holds; it starts unlocked, so setters on it
    // change the copy only.
    return (GlideOptions) super.clone();
  }
}
