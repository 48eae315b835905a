/*
 * Commands for the detail view, including HIDE and IGNORE.
 */
package com.samsung.android.watchfaces.large;

public enum DetailViewCommand {
  SHOW_HOUR,
  SHOW_MINUTE,
  SHOW_BATTERY,
  SHOW_DATE,
  SHOW_STEPS,
  SHOW_HR,
  SHOW_FOOD,
  SHOW_RAIN,
  SHOW_SUNRISE,
  SHOW_WEATHER,
  SHOW_ALARM,
  HIDE,
  IGNORE
}
