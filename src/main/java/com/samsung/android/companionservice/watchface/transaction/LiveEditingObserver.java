/*
 * Forwards LiveData changes from the watch face editing library to one of three managers. The
 * first stored object is the manager, and the second is the extra context its handler needs.
 */
package com.samsung.android.companionservice.watchface.transaction;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.Observer;

import com.google.android.libraries.wear.companion.watchfaces.FavoriteWatchFace;
import com.google.android.libraries.wear.companion.watchfaces.editor.LiveWatchFaceEditor;

import java.util.List;

// Shared observer; kind selects the manager type and callback.
public final class LiveEditingObserver implements Observer {
   public final int kind;
   public final Object manager;
   public final Object editor;

   public LiveEditingObserver(Object manager, Object editor, int kind) {
      this.kind = kind;
      this.manager = manager;
      this.editor = editor;
   }

   @Override
   public final void onChanged(Object value) {
      // Kind 0 expects a LiveStreamTransaction and a FavoriteWatchFace with a Drawable value. Kind
      // 1 expects a PublicComplicationManager, and any other kind a PublicStyleManager, both with
      // a LiveWatchFaceEditor and a List value.
      switch(this.kind) {
      case 0:
         LiveStreamTransaction.onPreviewDrawableChanged((LiveStreamTransaction)this.manager, (FavoriteWatchFace)this.editor, (Drawable)value);
         return;
      case 1:
         PublicComplicationManager.forwardComplicationsUpdate((PublicComplicationManager)this.manager, (LiveWatchFaceEditor)this.editor, (List)value);
         return;
      default:
         PublicStyleManager.forwardStyleSettingsUpdate((PublicStyleManager)this.manager, (LiveWatchFaceEditor)this.editor, (List)value);
      }
   }
}
