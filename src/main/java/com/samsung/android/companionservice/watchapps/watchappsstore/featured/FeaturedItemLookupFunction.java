/*
 * Turns a string into a call on a static method of the featured item checker class, passing the
 * stored checker so the handler acts on that instance; the handler's return value is returned
 * unchanged.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.featured;

import kotlin.jvm.functions.Function1;

// Shared lambda class; kind selects which checker callback runs.
public final class FeaturedItemLookupFunction implements Function1 {
   public final int kind;
   public final WatchAppsGalaxyStoreFeaturedItemChecker checker;

   public FeaturedItemLookupFunction(WatchAppsGalaxyStoreFeaturedItemChecker checker, int kind) {
      this.kind = kind;
      this.checker = checker;
   }

   @Override
   public final Object invoke(Object value) {
      // Kind 0 passes the string to onFeaturedAppsCountryCode; any other kind passes it to
      // onWatchfaceHostUrl.
      switch(this.kind) {
      case 0:
         return WatchAppsGalaxyStoreFeaturedItemChecker.onFeaturedAppsCountryCode(this.checker, (String)value);
      default:
         return WatchAppsGalaxyStoreFeaturedItemChecker.onWatchfaceHostUrl(this.checker, (String)value);
      }
   }
}
