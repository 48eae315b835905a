/*
 * Supplies one of two values computed from a ResyncReqMessage by delegating to its static compute
 * methods with the stored message.
 */
package com.samsung.android.companionservice.watchface.manager;

import kotlin.jvm.functions.Function0;

// Shared lambda class; kind selects which lazily computed value is produced.
public final class ResyncRequestSupplier implements Function0 {
   public final int kind;
   public final WatchFaceReSyncManager.ResyncReqMessage message;

   public ResyncRequestSupplier(WatchFaceReSyncManager.ResyncReqMessage message, int kind) {
      this.kind = kind;
      this.message = message;
   }

   @Override
   public final Object invoke() {
      // Kind 0 yields the first value and any other kind the second; nothing is cached in this
      // class, so each invoke recomputes.
      switch(this.kind) {
      case 0:
         return WatchFaceReSyncManager.ResyncReqMessage.computeFirstLazyValue(this.message);
      default:
         return WatchFaceReSyncManager.ResyncReqMessage.computeSecondLazyValue(this.message);
      }
   }
}
