/*
 * Relays LiveData updates about watch faces to the stored manager through its static dispatch
 * method, with kind choosing both the manager type and the value type.
 */
package com.samsung.android.companionservice.watchface.transaction;

import androidx.lifecycle.Observer;

import com.google.common.base.Optional;

import java.util.List;

// Shared observer; kind selects the target manager and callback.
public final class WatchfaceObserver implements Observer {
   public final int kind;
   public final Object target;

   public WatchfaceObserver(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onChanged(Object value) {
      // Kind 0 expects an ActiveWatchfaceManager with an Optional value. Kind 1 expects an
      // AvailableWatchFaceManager, and any other kind a FavoriteWatchfaceManager, both with a List
      // value.
      switch(this.kind) {
      case 0:
         ActiveWatchfaceManager.onActiveWatchFacesChanged((ActiveWatchfaceManager)this.target, (Optional)value);
         return;
      case 1:
         AvailableWatchFaceManager.dispatchWatchFacesChanged((AvailableWatchFaceManager)this.target, (List)value);
         return;
      default:
         FavoriteWatchfaceManager.dispatchFavWatchFacesChanged((FavoriteWatchfaceManager)this.target, (List)value);
         return;
      }
   }
}
