/*
 * A Runnable that performs one of two data-layer sends for a device when run. The operation code,
 * device id and success listener are fixed at construction and passed through unchanged.
 */
package com.samsung.android.companionapps.stfinder.sync;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;

public final class STFDataLayerTask implements Runnable {
  public final int operation;
  public final Context context;
  public final String deviceId;
  public final OnSuccessListener task;

  public STFDataLayerTask(final Context context, final int operation, final String deviceId,
      final OnSuccessListener task) {
    this.operation = operation;
    this.context = context;
    this.deviceId = deviceId;
    this.task = task;
  }

  @Override
  public final void run() {
    // Operation 0 sends a message to the phone; any other value, not only 1, sends a wipeout to
    // the consumer.
    switch (this.operation) {
      case 0: {
        final String deviceId = this.deviceId;
        final OnSuccessListener task = this.task;
        STFDataLayerUtil.sendMessageToPhone(this.context, deviceId, task);
        break;
      }
      default: {
        final String deviceId = this.deviceId;
        final OnSuccessListener task = this.task;
        STFDataLayerUtil.sendWipeoutToConsumer(this.context, deviceId, task);
        break;
      }
    }
  }
}
