/*
 * Acts as both the success listener and the failure listener of a Tasks call, forwarding the
 * outcome to a static handler along with the single stored object.
 */
package com.samsung.android.companionservice.watchface.transaction;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

// The held object is a WatchFaceMessageSender on failure and a WatchfaceErrorFunction on success.
public final class OpenChannelTaskListener implements OnSuccessListener, OnFailureListener {
   /**
    * Has no declared type of its own, so each instance must be registered only for the outcome
    * whose cast matches the object it was given.
    */
   public final Object sender;

   public OpenChannelTaskListener(Object sender) {
      this.sender = sender;
   }

   @Override
   public void onSuccess(Object result) {
      WatchFaceChannelSender.invokeCallback((WatchfaceErrorFunction)this.sender, result);
   }

   @Override
   public void onFailure(Exception e) {
      WatchFaceMessageSender.handleSendFailure((WatchFaceMessageSender)this.sender, e);
   }
}
