/*
 * Forwards both outcomes of a Volley request to static methods of the update check class, passing
 * the stored checker so one listener object can be registered for success and error alike.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.update;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class UpdateCheckResponseListener implements Response.Listener, Response.ErrorListener {
   public final WatchAppsGalaxyStoreUpdateCheck checker;

   public UpdateCheckResponseListener(WatchAppsGalaxyStoreUpdateCheck checker) {
      this.checker = checker;
   }

   @Override
   public void onErrorResponse(VolleyError error) {
      WatchAppsGalaxyStoreUpdateCheck.handleCheckError(this.checker, error);
   }

   @Override
   public void onResponse(Object response) {
      // The request must deliver a String body, or this cast throws ClassCastException.
      WatchAppsGalaxyStoreUpdateCheck.handleCheckResponse(this.checker, (String)response);
   }
}
