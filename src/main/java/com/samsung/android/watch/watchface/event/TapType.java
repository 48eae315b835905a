/*
 * Maps integer tap codes to tap kinds: 0 is DOWN, 2 is UP, and any other value is CANCEL.
 */
package com.samsung.android.watch.watchface.event;

/**
 * Tap type
 */
public enum TapType {
  DOWN,
  CANCEL,
  UP,
  ;

  /**
   * Identify tap type
   */
  public static TapType ofInt(int value) {
    switch (value) {
      case 0:
        return DOWN;
      case 2:
        return UP;
      default:
        return CANCEL;
    }
  }
}
