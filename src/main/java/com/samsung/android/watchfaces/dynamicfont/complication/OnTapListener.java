/*
 * Single-method callback taking a Context; Battery implements it with an empty body.
 */
package com.samsung.android.watchfaces.dynamicfont.complication;

import android.content.Context;

public abstract interface OnTapListener
{
  public abstract void onTap(Context paramContext);
}
