/*
 * Puts three unrelated one-argument callbacks behind one class, with the stored target's type set
 * by kind, and returns whatever the chosen static method returns.
 */
package com.samsung.android.companionservice.watchface.transaction;

import com.google.android.libraries.wear.companion.watchfaces.WatchFaceEditingRequest;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Shared lambda class; kind selects the target type and callback.
public final class WatchfaceTransactionFunction implements Function1 {
   public final int kind;
   public final Object target;

   public WatchfaceTransactionFunction(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object value) {
      // Kind 0 needs an ActiveWatchfaceManager and a Throwable, and 1 needs a String message and a
      // List pool for isMessageInPool. Any other kind needs a WatchfaceEditingRequestManager with
      // a WatchFaceEditingRequest.
      switch(this.kind) {
      case 0:
         return ActiveWatchfaceManager.handleCompletion((ActiveWatchfaceManager)this.target, (Throwable)value);
      case 1:
         return WatchFaceMessageClassifier.isMessageInPool((String)this.target, (List)value);
      default:
         return WatchfaceEditingRequestManager.handleEditRequest((WatchfaceEditingRequestManager)this.target, (WatchFaceEditingRequest)value);
      }
   }
}
