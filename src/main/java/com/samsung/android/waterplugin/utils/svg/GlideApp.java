/*
 * Static entry points that hand every call straight to Glide's own static methods, so callers use
 * one class for setup, cache-directory lookup and request creation. The with overloads cast the
 * RequestManager that Glide returns to GlideRequests; the cast holds only when Glide is configured
 * to build that subtype, otherwise it throws ClassCastException. init and tearDown replace or
 * clear the single process-wide Glide instance that get and every with overload then use.
 */
package com.samsung.android.waterplugin.utils.svg;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideApp {
  /**
   * Only static members exist, so the constructor is private to stop instances from being made.
   */
  private GlideApp() { }

  /**
   * @see Glide#tearDown()
   */
  @androidx.annotation.VisibleForTesting
  public static void tearDown() {
    Glide.tearDown();
  }

  /**
   * @see Glide#getPhotoCacheDir(Context, String)
   */
  @androidx.annotation.Nullable
  public static File getPhotoCacheDir(@androidx.annotation.NonNull Context context,
      @androidx.annotation.NonNull String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  /**
   * @see Glide#getPhotoCacheDir(Context, String)
   */
  @androidx.annotation.Nullable
  public static File getPhotoCacheDir(@androidx.annotation.NonNull Context context) {
    // Uses a fixed directory name, so this returns the same directory as the two-argument overload
    // called with that name.
    return Glide.getPhotoCacheDir(context, "image_manager_disk_cache");
  }

  /**
   * @see Glide#init(Context, GlideBuilder)
   */
  @androidx.annotation.VisibleForTesting
  public static void init(@androidx.annotation.NonNull Context context,
      @androidx.annotation.NonNull GlideBuilder builder) {
    // Builds the process-wide instance from the given builder; calls to get or with made
    // afterwards use that instance.
    Glide.init(context, builder);
  }

  /**
   * @see Glide#init(Glide)
   */
  @Deprecated
  @androidx.annotation.VisibleForTesting
  public static void init(Glide glide) {
    Glide.init(glide);
  }

  /**
   * @see Glide#enableHardwareBitmaps()
   */
  @androidx.annotation.VisibleForTesting
  public static void enableHardwareBitmaps() {
    Glide.enableHardwareBitmaps();
  }

  /**
   * @see Glide#get(Context)
   */
  @androidx.annotation.NonNull
  public static Glide get(@androidx.annotation.NonNull Context context) {
    return Glide.get(context);
  }

  /**
   * @see Glide#with(Activity)
   */
  @Deprecated
  @androidx.annotation.NonNull
  public static GlideRequests with(@androidx.annotation.NonNull Activity activity) {
    // Deprecated pass-through for a plain Activity; the cast relies on Glide producing
    // GlideRequests, as every with overload here does.
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * @see Glide#with(android.app.Fragment)
   */
  @Deprecated
  @androidx.annotation.NonNull
  public static GlideRequests with(@androidx.annotation.NonNull android.app.Fragment fragment) {
    // Takes the platform android.app.Fragment, not the androidx Fragment handled by the overload
    // below.
    return (GlideRequests) Glide.with(fragment);
  }

  /**
   * @see Glide#with(Fragment)
   */
  @androidx.annotation.NonNull
  public static GlideRequests with(@androidx.annotation.NonNull Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  /**
   * @see Glide#with(FragmentActivity)
   */
  @androidx.annotation.NonNull
  public static GlideRequests with(@androidx.annotation.NonNull FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * @see Glide#with(Context)
   */
  @androidx.annotation.NonNull
  public static GlideRequests with(@androidx.annotation.NonNull Context context) {
    // Context form, for callers that have no Activity, Fragment or View to hand.
    return (GlideRequests) Glide.with(context);
  }

  /**
   * @see Glide#with(View)
   */
  @androidx.annotation.NonNull
  public static GlideRequests with(@androidx.annotation.NonNull View view) {
    // View form; Glide finds the owning Activity or Fragment from the view to scope the request.
    return (GlideRequests) Glide.with(view);
  }
}
