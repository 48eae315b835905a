/*
 * Immutable holder for a single integer value, reused by the size tables.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.common;

public class BaseValue {
  public final int value;

  public BaseValue(int value) {
    this.value = value;
  }
}
