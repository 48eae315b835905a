/*
 * Holds two strings in public final fields that the constructor sets once and that never change
 * afterward.
 */
package com.samsung.android.sdk.routines.v3.template;

public final class TemplatePair {
  public final String first;
  public final String second;

  public TemplatePair(String first, String second) {
    this.first = first;
    this.second = second;
  }
}
