/*
 * Packs a resource id and URI into a one-argument function whose expected input depends on kind.
 * Kind 0 takes an SQLiteConnection and passes both values to AlarmWatchDao_Impl.deleteAlarmById.
 * Kind 1 takes a watch-face listener and reports a gallery image deletion, and any other kind
 * reports an image addition.
 */
package com.samsung.android.companionapps.alarm.model;

import android.os.RemoteException;

import androidx.sqlite.SQLiteConnection;

import com.samsung.android.companionservice.aidl.watchface.IWatchFaceEventListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WatchFaceResourceCallback implements Function1 {
   public final int kind;
   public final int resourceId;
   public final String resourceUri;

   public WatchFaceResourceCallback(int resourceId, String resourceUri, int kind) {
      this.kind = kind;
      this.resourceId = resourceId;
      this.resourceUri = resourceUri;
   }

   public final Object invoke(Object input) {
      switch(this.kind) {
         case 0:
            String key = this.resourceUri;
            return AlarmWatchDao_Impl.deleteAlarmById(this.resourceId, key, (SQLiteConnection)input);
         case 1:
            String deletedUri = this.resourceUri;
            try {
               ((IWatchFaceEventListener)input).onGalleryImageDeleteComplete(this.resourceId, deletedUri);
            } catch (RemoteException e) {
               // The listener's caller (WatchFaceCompanion.notifyUiEventSafely) logs it.
               throw new IllegalStateException(e);
            }
            // RemoteException is a checked exception and invoke declares none, so it is rethrown
            // unchecked. The listener branches return Unit to satisfy Function1.
            return Unit.INSTANCE;
         default:
            String addedUri = this.resourceUri;
            try {
               ((IWatchFaceEventListener)input).onGalleryImageAddComplete(this.resourceId, addedUri);
            } catch (RemoteException e) {
               throw new IllegalStateException(e);
            }
            return Unit.INSTANCE;
      }
   }
}
