/*
 * Gathers hand drawing paths in public fields, then copies them into a new HandsConfig on each
 * build call. The enabled flag is fixed at construction. The path fields are copied by reference,
 * so lists are shared between the builder and every config it builds. Each built config also gets
 * two colour slots and both palettes set to 0.
 */
package com.samsung.android.watch.watchface.freshwiseanaloghands;

import com.samsung.android.watch.watchface.util.ObservableValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder to create {@link HandsConfig} objects.
 *
 * @see HandsConfig
 */
public final class HandsConfigBuilder {

  public final boolean enabled;
  public String hourTailPath;
  public List<String> hourPathsDefault;
  public List<List<String>> hourPaths;
  public String minuteTailPath;
  public List<String> minutePathsDefault;
  public List<List<String>> minutePaths;
  public String secondTailPath;
  public String secondHandPath;
  public String centerPath;
  public List<String> ambientHourPaths;
  public List<String> ambientMinutePaths;
  public String hourHolePath;
  public String minuteHolePath;

  /**
   * Construct builder
   */
  public HandsConfigBuilder(boolean enable) {
    enabled = enable;
  }

  /**
   * Create hands config
   * @return hands config
   */
  public HandsConfig build() {
    HandsConfig config = new HandsConfig();
    // Each config gets its own palette observables, created empty and set to 0 at the end of
    // build.
    config.hourPalette = new ObservableValue<>(null);
    config.minutePalette = new ObservableValue<>(null);
    config.overrideFlag = false;
    config.enabled = enabled;
    config.hourTailPath = hourTailPath;
    config.hourPathsDefault = hourPathsDefault;
    config.hourPaths = hourPaths;
    config.minuteTailPath = minuteTailPath;
    config.minutePathsDefault = minutePathsDefault;
    config.minutePaths = minutePaths;
    config.secondTailPath = secondTailPath;
    config.secondHandPath = secondHandPath;
    config.centerPath = centerPath;
    config.ambientHourPaths = ambientHourPaths;
    config.ambientMinutePaths = ambientMinutePaths;
    config.hourHolePath = hourHolePath;
    config.minuteHolePath = minuteHolePath;

    // Always adds exactly two colour slots, with indices 0 and 1, whatever paths were supplied.
    config.slots = new ArrayList<ColorSlot>();
    config.slots.add(new ColorSlot(0));
    config.slots.add(new ColorSlot(1));

    // The palettes are given their starting value only after every other field has been filled in.
    config.hourPalette.setValue(0);
    config.minutePalette.setValue(0);
    return config;
  }
}
