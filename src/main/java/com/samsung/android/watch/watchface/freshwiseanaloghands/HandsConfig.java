package com.samsung.android.watch.watchface.freshwiseanaloghands;

import com.samsung.android.watch.watchface.util.ObservableValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Public hands config definition.
 */
public final class HandsConfig {

  public boolean enabled;
  public String title;
  public List colorIds;
  public List hourColors;

  public String subtitle;
  public List secondColors;
  public List secondColorIds;

  public String hourIconId;
  public String minuteIconId;
  public String secondIconId;

  public List hourStyles;
  public List minuteStyles;

  public String hourName;
  public String minuteName;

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

}
