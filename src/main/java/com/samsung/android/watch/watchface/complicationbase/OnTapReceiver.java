/*
 * Empty abstract BroadcastReceiver base for complication tap handling.
 */
package com.samsung.android.watch.watchface.complicationbase;

import android.content.BroadcastReceiver;

public abstract class OnTapReceiver extends BroadcastReceiver {
}
