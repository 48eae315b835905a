/*
 * Base for watch face items. The constructor creates a root FaceWidget that subclasses fill with
 * child widgets in onCreate. The final entry points create, destroy, setVisible, setAmbient,
 * setPreview and setDeviceLocked forward to overridable on* hooks. The is* queries keep no flags
 * of their own; they read context.deviceState, so a hook sees whatever state the context holds
 * when it is called. Tap areas are kept as one rect plus a map of rects keyed by id.
 */
package com.samsung.android.watch.watchface.item;

import android.animation.Animator;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.context.InstanceState;
import com.samsung.android.watch.watchface.context.StateOwner;
import com.samsung.android.watch.watchface.util.BaseHolder;
import com.samsung.android.watch.watchface.widget.FaceWidget;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class FaceItem {
  private static final String TAG = "FaceItem";
  protected static final boolean DEBUG_ENABLED = false;
  /**
   * Duration in milliseconds that the cover subclasses give their ambient alpha animators.
   */
  protected static final int AMBIENT_VI_DURATION = 500;

  /**
   * Taken from context.session when the item is built.
   */
  protected final StateOwner instanceLogger;
  protected final InstanceContext context;
  protected final Target target;

  private final String id;

  private final FaceWidget baseWidget;

  /**
   * Keyed by id; a second put for the same id replaces the earlier rect, and destroy clears the
   * whole map.
   */
  private final HashMap<String, Rect> tapAreaRectListMap = new HashMap<>();
  private Rect tapAreaRect;
  private String selectionId;

  private boolean created = false;

  /**
   * Uses Target.NORMAL when no target is given.
   */
  public FaceItem(InstanceContext context, @NonNull String id) {
    this(context, id, Target.NORMAL);
  }

  public FaceItem(InstanceContext context, @NonNull String id, @NonNull Target target) {
    this.context = context;
    this.instanceLogger = context.session;
    this.target = target;
    this.id = id;

    baseWidget = new FaceWidget();
  }

  public final FaceWidget getBaseWidget() {
    return baseWidget;
  }

  public final String getId() {
    return id;
  }

  public final void create() {
    onCreate();
  }

  public final void destroy() {
    // The tap areas are cleared before onDestroy runs, so the hook already sees an empty map.
    tapAreaRectListMap.clear();

    onDestroy();
  }

  public void onDestroy() {}

  public final void setVisible(boolean visible) {
    onVisibilityChanged(visible);
  }

  public final boolean isVisible() {
    return context.deviceState.visibility == InstanceState.Visibility.VISIBLE;
  }

  public final void setAmbient(boolean inAmbient, boolean animate, @Nullable ArrayList<Animator> ambientVIs) {
    onAmbientModeChanged(inAmbient, animate, ambientVIs);
  }

  public final boolean isInAmbientMode() {
    return context.deviceState.displayMode == InstanceState.DisplayMode.AMBIENT;
  }

  public final void setPreview(boolean previewMode) {
    onPreviewModeChanged(previewMode);
  }

  public final boolean isPreviewMode() {
    return context.deviceState.previewMode == InstanceState.PreviewMode.PREVIEW;
  }

  public final void setDeviceLocked(boolean deviceLocked) {
    onDeviceLockedChanged(deviceLocked);
  }

  public final boolean isDeviceLocked() {
    return context.deviceState.deviceLocked == InstanceState.DeviceLocked.LOCKED;
  }

  public boolean isLocked() {
    return isDeviceLocked();
  }

  /**
   * True only when the face is visible, in normal display mode and not in preview; for example
   * ambient mode or preview gives false even while visible.
   */
  public boolean normalAnimationShouldPlay() {
    InstanceState deviceState = context.deviceState;
    return deviceState.visibility == InstanceState.Visibility.VISIBLE &&
           deviceState.displayMode == InstanceState.DisplayMode.NORMAL &&
           deviceState.previewMode == InstanceState.PreviewMode.NORMAL;
  }

  /**
   * The cover subclasses call this both when an ambient change is not animated and when visibility
   * is lost, so overrides set the final visual state without animating.
   */
  public void onAmbientTransitionAnimationStopped() {}

  public void prepareAmbientOffloadLayout(boolean enable) {
    onPrepareAmbientOffloadLayout(enable);
  }

  public final void dump(@NonNull BaseHolder parent) {
    new StringBuilder("id: ").append(id);
    throw null;
  }

  public String getSelectionId() {
    return selectionId;
  }

  public void setSelectionId(String id) {
    selectionId = id;
  }

  public Rect getTapAreaRect() {
    return tapAreaRect;
  }

  /**
   * Returns the map itself, not a copy, so changes made by the caller affect this item.
   */
  public HashMap<String, Rect> getTapAreaRectListMap() {
    return tapAreaRectListMap;
  }

  public void setTapAreaRect(Rect tapAreaRect) {
    this.tapAreaRect = tapAreaRect;
  }

  public void setTapAreaRectListMap(String id, Rect tapAreaRect) {
    tapAreaRectListMap.put(id, tapAreaRect);
  }


  public abstract void onCreate();

  public void onVisibilityChanged(boolean visible) {
  }

  public void onDeviceLockedChanged(boolean deviceLocked) {
  }

  public void onAmbientModeChanged(boolean inAmbientMode, boolean animate, @Nullable ArrayList<Animator> ambientVIs) {
  }

  public void onPrepareAmbientOffloadLayout(boolean enable) {
  }

  public void onLocaleChanged() {
  }

  public void onPreviewModeChanged(boolean previewMode) {
  }

  public void onDump(@NonNull BaseHolder parent) {
  }
}
