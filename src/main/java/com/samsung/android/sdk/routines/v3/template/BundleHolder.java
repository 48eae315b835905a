/*
 * Wraps an Android Bundle in a public final field that the constructor sets once.
 */
package com.samsung.android.sdk.routines.v3.template;

import android.os.Bundle;

public class BundleHolder {
  public final Bundle bundle;

  public BundleHolder(Bundle bundle) {
    this.bundle = bundle;
  }
}
