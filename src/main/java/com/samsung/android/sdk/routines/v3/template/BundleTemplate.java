/*
 * A final BundleHolder subclass whose constructor only passes its Bundle to the parent.
 */
package com.samsung.android.sdk.routines.v3.template;

import android.os.Bundle;

public final class BundleTemplate extends BundleHolder {
  public BundleTemplate(Bundle bundle) {
    super(bundle);
  }
}
