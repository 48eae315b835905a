/*
 * Routes a button click to a static handler on the stored routine activity, passing both the
 * activity instance and the clicked view.
 */
package com.samsung.android.companionservice.watchface.routine;

import android.view.View;

// Shared click listener; kind selects which button handler runs.
public final class BixbyRoutineClickListener implements View.OnClickListener {
   public final int kind;
   public final WatchFaceBixbyRoutineActivity activity;

   public BixbyRoutineClickListener(WatchFaceBixbyRoutineActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Kind 0 runs the cancel handler; any other kind runs the save handler, so a listener built
      // with an unexpected kind saves rather than cancels.
      switch(this.kind) {
      case 0:
         WatchFaceBixbyRoutineActivity.onCancelClicked(this.activity, view);
         return;
      default:
         WatchFaceBixbyRoutineActivity.onSaveClicked(this.activity, view);
      }
   }
}
