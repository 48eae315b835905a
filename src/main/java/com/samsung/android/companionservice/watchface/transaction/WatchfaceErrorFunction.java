/*
 * Binds a target manager and a name to a one-argument callback. Kinds 0 to 2 pass the value as a
 * Throwable to a manager's scope-completion handler, and any other kind passes it as an opened
 * channel to WatchFaceChannelSender.
 */
package com.samsung.android.companionservice.watchface.transaction;

import com.google.android.gms.wearable.ChannelClient;

import kotlin.jvm.functions.Function1;

// Shared lambda class; kind selects the target type and callback.
public final class WatchfaceErrorFunction implements Function1 {
   public final int kind;
   public final Object target;
   public final String name;

   /**
    * The parameter order is kind, then name, then target, unlike the other classes here where kind
    * comes last, so callers must keep this order when building an instance.
    */
   public WatchfaceErrorFunction(int kind, String name, Object target) {
      this.kind = kind;
      this.target = target;
      this.name = name;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.kind) {
      case 0:
         return AvailableWatchFaceManager.onScopeCompletion((AvailableWatchFaceManager)this.target, this.name, (Throwable)value);
      case 1:
         return DWFPhotoWatchfaceManager.onScopeCompleted((DWFPhotoWatchfaceManager)this.target, this.name, (Throwable)value);
      case 2:
         return FavoriteWatchfaceManager.handleScopedLogCompletion((FavoriteWatchfaceManager)this.target, this.name, (Throwable)value);
      default:
         return WatchFaceChannelSender.onChannelOpened((WatchFaceChannelSender)this.target, this.name, (ChannelClient.Channel)value);
      }
   }
}
