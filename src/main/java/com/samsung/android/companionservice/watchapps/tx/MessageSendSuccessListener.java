/*
 * Receives a Tasks success result and passes it, untyped, to one of three static dispatchers in
 * WatchAppsMessageSender together with the stored callback, so the dispatcher decides how to cast
 * and use the result.
 */
package com.samsung.android.companionservice.watchapps.tx;

import com.google.android.gms.tasks.OnSuccessListener;
import com.samsung.android.companionservice.sos.helpers.SosFunctionDispatcher;

import kotlin.jvm.functions.Function1;

// Shared success listener; kind selects which dispatcher receives the result.
public final class MessageSendSuccessListener implements OnSuccessListener {
   public final int kind;
   public final Function1 callback;

   public MessageSendSuccessListener(int kind, Function1 callback) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public final void onSuccess(Object result) {
      // Kinds 0 and 1 need callback to be a MessageSendFunction, and any other kind needs a
      // SosFunctionDispatcher; a mismatch throws ClassCastException here.
      switch(this.kind) {
      case 0:
         WatchAppsMessageSender.dispatchSendResult((MessageSendFunction)this.callback, result);
         return;
      case 1:
         WatchAppsMessageSender.dispatchDataItem((MessageSendFunction)this.callback, result);
         return;
      default:
         WatchAppsMessageSender.dispatchPutResult((SosFunctionDispatcher)this.callback, result);
         return;
      }
   }
}
