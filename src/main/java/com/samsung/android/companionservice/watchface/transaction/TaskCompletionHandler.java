/*
 * Serves as failure, completion and c listener for Tasks calls made by the channel and message
 * senders, passing the two stored objects and the outcome to static handlers.
 */
package com.samsung.android.companionservice.watchface.transaction;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.c;

// Shared task listener; kind selects the completion handler.
public final class TaskCompletionHandler implements OnFailureListener, OnCompleteListener, c {
   public final int kind;
   public final Object first;
   public final Object second;

   public TaskCompletionHandler(Object first, Object second, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   /**
    * Like onFailure, this ignores kind and casts first to String and second to
    * WatchFaceChannelSender, so only instances built with those types may be registered for these
    * callbacks.
    */
   @Override
   public void e() {
      WatchFaceChannelSender.onOpenCanceled((String)this.first, (WatchFaceChannelSender)this.second);
   }

   @Override
   public void onComplete(Task task) {
      // Kind 1 completes a channel open; any other kind completes a message send, expecting first
      // to be a WatchFaceMessageSender and second its OnSentListener.
      switch(this.kind) {
      case 1:
         WatchFaceChannelSender.onOpenCompleted((String)this.first, (WatchFaceChannelSender)this.second, task);
         return;
      default:
         WatchFaceMessageSender.handleSendComplete((WatchFaceMessageSender)this.first, (WatchFaceMessageSender.OnSentListener)this.second, task);
         return;
      }
   }

   @Override
   public void onFailure(Exception e) {
      WatchFaceChannelSender.onOpenFailed((String)this.first, (WatchFaceChannelSender)this.second, e);
   }
}
