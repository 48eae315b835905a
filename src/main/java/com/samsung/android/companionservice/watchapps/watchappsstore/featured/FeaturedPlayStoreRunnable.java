/*
 * Lets a task on WatchAppsPlayStoreFeaturedItemChecker be handed anywhere a Runnable is accepted,
 * calling a static method with the stored checker each time run is invoked.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.featured;

// Shared runnable; kind selects which checker task runs.
public final class FeaturedPlayStoreRunnable implements Runnable {
   public final int kind;
   public final WatchAppsPlayStoreFeaturedItemChecker checker;

   public FeaturedPlayStoreRunnable(WatchAppsPlayStoreFeaturedItemChecker checker, int kind) {
      this.kind = kind;
      this.checker = checker;
   }

   @Override
   public final void run() {
      // 0 refreshes featured apps, 1 refreshes watchfaces, and every other kind notifies the
      // featured listeners.
      switch(this.kind) {
      case 0:
         WatchAppsPlayStoreFeaturedItemChecker.refreshFeaturedApps(this.checker);
         return;
      case 1:
         WatchAppsPlayStoreFeaturedItemChecker.refreshWatchfaces(this.checker);
         return;
      default:
         WatchAppsPlayStoreFeaturedItemChecker.notifyFeaturedListeners(this.checker);
         return;
      }
   }
}
