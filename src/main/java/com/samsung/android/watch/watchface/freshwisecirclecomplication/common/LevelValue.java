/*
 * Pairs an integer level with the inherited value so that the size tables can be searched by
 * level.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.common;

public final class LevelValue extends BaseValue {
  public final int level;

  public LevelValue(int level, int value) {
    super(value);
    this.level = level;
  }
}
