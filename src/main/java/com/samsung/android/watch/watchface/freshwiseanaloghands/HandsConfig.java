package com.samsung.android.watch.watchface.freshwiseanaloghands;

import com.samsung.android.watch.watchface.util.ObservableValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Public hands config definition.
 */
public final class HandsConfig {

  public boolean enabled;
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
   * The builder fills this with slots 0 and 1.
   */
  public ArrayList<ColorSlot> slots;
  public ObservableValue<Integer> hourPalette;
  public ObservableValue<Integer> minutePalette;

  /**
   * Reset to false by the builder on every build.
   */
  public boolean overrideFlag = false;

  /** Set by a face whose chosen colour slot needs the extra hole drawn over the hands. */
  public boolean drawAdditionalHole = false;

}
