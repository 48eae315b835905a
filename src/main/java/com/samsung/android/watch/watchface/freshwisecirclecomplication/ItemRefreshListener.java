/*
 * Forwards a CircleComplicationListener change callback to the wrapped item, which then refreshes
 * its secondary text.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication;

public final class ItemRefreshListener implements CircleComplicationListener {
   public final CirclePublicComplicationItem item;

   @Override
   public final void onChanged() {
      this.item.updateSecondaryText();
   }

   public ItemRefreshListener(CirclePublicComplicationItem item) {
      super();
      this.item = item;
   }
}
