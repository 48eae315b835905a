/*
 * Binds a query string and a checker, so that a later string argument, passed through as the third
 * parameter, starts one of two list requests; invoke returns whatever the chosen static method
 * returns.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.featured;

import kotlin.jvm.functions.Function1;

// Shared lambda class; kind selects which list request runs.
public final class FeaturedItemSearchFunction implements Function1 {
   public final int kind;
   public final String query;
   public final WatchAppsGalaxyStoreFeaturedItemChecker checker;

   public FeaturedItemSearchFunction(String query, WatchAppsGalaxyStoreFeaturedItemChecker checker, int kind) {
      this.kind = kind;
      this.query = query;
      this.checker = checker;
   }

   @Override
   public final Object invoke(Object value) {
      // Kind 0 requests the featured apps list; any other kind requests the watchface list.
      switch(this.kind) {
      case 0:
         return WatchAppsGalaxyStoreFeaturedItemChecker.requestFeaturedAppsList(this.query, this.checker, (String)value);
      default:
         return WatchAppsGalaxyStoreFeaturedItemChecker.requestWatchfaceList(this.query, this.checker, (String)value);
      }
   }
}
