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

  /**
   * Fixed at construction. The remaining fields are set directly before build is called.
   */
  public final boolean enabled;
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
    // Each build creates fresh palettes and slots, but the lists are assigned by reference and
    // shared with the builder.
    HandsConfig config = new HandsConfig();
    config.hourPalette = new ObservableValue<>(null);
    config.minutePalette = new ObservableValue<>(null);
    config.overrideFlag = false;
    config.enabled = enabled;
    config.title = title;
    config.colorIds = colorIds;
    config.hourColors = hourColors;
    config.subtitle = subtitle;
    config.secondColors = secondColors;
    config.secondColorIds = secondColorIds;
    config.hourIconId = hourIconId;
    config.minuteIconId = minuteIconId;
    config.secondIconId = secondIconId;
    config.hourStyles = hourStyles;
    config.minuteStyles = minuteStyles;
    config.hourName = hourName;
    config.minuteName = minuteName;

    // There are always exactly two slots, with indices 0 and 1.
    config.slots = new ArrayList<ColorSlot>();
    config.slots.add(new ColorSlot(0));
    config.slots.add(new ColorSlot(1));

    // Both palettes are created holding null and then set to 0, so every built config starts at
    // palette 0.
    config.hourPalette.setValue(0);
    config.minutePalette.setValue(0);
    return config;
  }
}
