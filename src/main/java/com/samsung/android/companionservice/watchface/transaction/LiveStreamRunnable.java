/*
 * Wraps one of two static actions of LiveStreamTransaction as a Runnable bound to a given
 * transaction. The same transaction object can then be scheduled for either the posted or the
 * delayed action, chosen by the kind passed in.
 */
package com.samsung.android.companionservice.watchface.transaction;

// Shared runnable; kind selects which transaction action runs.
public final class LiveStreamRunnable implements Runnable {
   public final int kind;
   public final LiveStreamTransaction stream;

   public LiveStreamRunnable(LiveStreamTransaction stream, int kind) {
      this.kind = kind;
      this.stream = stream;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         LiveStreamTransaction.runPostedAction(this.stream);
         return;
      default:
         LiveStreamTransaction.runDelayedAction(this.stream);
      }
   }
}
