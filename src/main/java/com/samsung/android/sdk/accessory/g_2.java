/*
 * Plain holder pairing a Context, a String and an h callback.
 */
package com.samsung.android.sdk.accessory;

import android.content.Context;

public final class g_2 {
      public Context a;
      public h c;
      public String b;
}
