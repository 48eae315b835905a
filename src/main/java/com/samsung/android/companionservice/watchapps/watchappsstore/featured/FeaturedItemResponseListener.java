/*
 * Serves as both the success listener and the error listener of a Volley request made for the
 * featured item checker. It forwards the body or the VolleyError to a static checker handler along
 * with the stored checker instance.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.featured;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// Shared Volley listener; kind selects which response and error handlers run.
public final class FeaturedItemResponseListener implements Response.Listener, Response.ErrorListener {
   public final int kind;
   public final WatchAppsGalaxyStoreFeaturedItemChecker checker;

   public FeaturedItemResponseListener(WatchAppsGalaxyStoreFeaturedItemChecker checker, int kind) {
      this.kind = kind;
      this.checker = checker;
   }

   @Override
   public void onResponse(Object response) {
      switch(this.kind) {
      case 0:
         WatchAppsGalaxyStoreFeaturedItemChecker.onFeaturedAppsResponse(this.checker, (String)response);
         return;
      default:
         WatchAppsGalaxyStoreFeaturedItemChecker.onWatchfaceHostCallbackResponse(this.checker, (String)response);
      }
   }

   @Override
   public void onErrorResponse(VolleyError error) {
      switch(this.kind) {
      case 1:
         WatchAppsGalaxyStoreFeaturedItemChecker.onFeaturedAppsError(this.checker, error);
         return;
      default:
         WatchAppsGalaxyStoreFeaturedItemChecker.onWatchfaceError(this.checker, error);
      }
   }
}
