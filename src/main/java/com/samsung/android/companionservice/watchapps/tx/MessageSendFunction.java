/*
 * Adapts a one-argument callback onto one of two static handlers in WatchAppsMessageSender. It
 * carries two captured values and a kind code fixed at construction. invoke casts the captured
 * values and the incoming value to the types the chosen handler takes, and returns that handler's
 * result.
 */
package com.samsung.android.companionservice.watchapps.tx;

import com.google.android.gms.wearable.DataItem;
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsWriteDataItemRequestInterface;

import kotlin.jvm.functions.Function1;

// Shared lambda class; kind selects which callback runs.
public final class MessageSendFunction implements Function1 {
   public final int kind;
   public final Object firstArg;
   public final Object secondArg;

   public MessageSendFunction(Object firstArg, Object secondArg, int kind) {
      this.kind = kind;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
   }

   @Override
   public final Object invoke(Object value) {
      // Only 0 selects the send-success path; every other kind, including negative values, takes
      // the data-item path.
      switch(this.kind) {
      case 0:
         return WatchAppsMessageSender.onSendSuccess((String)this.firstArg, (WatchAppsMessageSenderBaseEventHandler)this.secondArg, (Integer)value);
      default:
         return WatchAppsMessageSender.onGetDataItemSuccess((WatchAppsWriteDataItemRequestInterface)this.firstArg, (WatchAppsMessageSender)this.secondArg, (DataItem)value);
      }
   }
}
