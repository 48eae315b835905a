/*
 * Holds fixed level-to-value tables and picks the value for a requested level. Each finder walks
 * its list in ascending level order and returns the first entry whose level is at least the
 * request. When no level is high enough, it falls back to the entry that
 * StringFormatter.fromEnd(1, ...) picks from the same list.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.common;

import java.util.Arrays;
import java.util.List;

import unnamed.StringFormatter;

public abstract class SizeTable {
  public static final List largeSizes;
  public static final List smallSizes;

  public static final BaseValue size28 = new BaseValue(28);
  public static final BaseValue size23 = new BaseValue(23);
  public static final BaseValue size18 = new BaseValue(18);
  public static final BaseValue size36 = new BaseValue(36);
  public static final BaseValue size22 = new BaseValue(22);
  public static final BaseValue size19 = new BaseValue(19);
  public static final BaseValue size20 = new BaseValue(20);
  public static final List wideSizes;

  static {
    largeSizes = Arrays.asList(
            new LevelValue(3, 36),
            new LevelValue(5, 28),
            new LevelValue(6, 23),
            new LevelValue(7, 20));

    smallSizes = Arrays.asList(
            new LevelValue(3, 22),
            new LevelValue(5, 20),
            new LevelValue(6, 19));

    wideSizes = Arrays.asList(
            new LevelValue(3, 36),
            new LevelValue(4, 28),
            new LevelValue(5, 23),
            new LevelValue(6, 20));
  }

  /**
   * Example: a request of 4 skips level 3 and stops at level 5, returning value 28, while a
   * request of 0 returns level 3 with value 36. The first-match loop depends on each list staying
   * sorted by level.
   */
  public static BaseValue findLargeSize(int size) {
    for (LevelValue entry : (List<LevelValue>)SizeTable.largeSizes) {
      if (entry.level >= size) {
        return entry;
      }
    }
    return (BaseValue)StringFormatter.fromEnd(1, SizeTable.largeSizes);
  }

  /**
   * Example: a request of 5 returns value 20, and any request above 6 reaches the fallback.
   */
  public static BaseValue findSmallSize(int size) {
    for (LevelValue entry : (List<LevelValue>)SizeTable.smallSizes) {
      if (entry.level >= size) {
        return entry;
      }
    }
    return (BaseValue)StringFormatter.fromEnd(1, SizeTable.smallSizes);
  }
}
