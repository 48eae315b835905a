/*
 * Observes LiveData on behalf of a LiveStreamTransaction and hands each new value, with the stored
 * transaction, to one of its static callbacks.
 */
package com.samsung.android.companionservice.watchface.transaction;

import androidx.lifecycle.Observer;

import com.google.android.libraries.wear.common.result.SuccessOrFailure;
import com.google.android.libraries.wear.companion.watchfaces.editor.LiveWatchFaceEditor;

// Shared observer; kind selects which transaction callback runs.
public final class LiveStreamStateObserver implements Observer {
   public final int kind;
   public final LiveStreamTransaction stream;

   public LiveStreamStateObserver(LiveStreamTransaction stream, int kind) {
      this.kind = kind;
      this.stream = stream;
   }

   @Override
   public final void onChanged(Object value) {
      // Kind 0 expects a SuccessOrFailure result; any other kind expects a
      // LiveWatchFaceEditor.EditingState, and a value of the wrong type throws ClassCastException.
      switch(this.kind) {
      case 0:
         LiveStreamTransaction.onTransactionResult(this.stream, (SuccessOrFailure)value);
         return;
      default:
         LiveStreamTransaction.onEditingStateChanged(this.stream, (LiveWatchFaceEditor.EditingState)value);
      }
   }
}
