/*
 * Callable given to Observable.defer so that the Retrofit client for a reset flow is built only
 * when the flow is subscribed.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.reset;

import com.samsung.android.bixby.companion.repository.common.network.config.NetConfig;

import java.util.concurrent.Callable;

public final class ResetClientCallable implements Callable {
   public final int kind;
   public final NetConfig config;

   public ResetClientCallable(NetConfig config, int kind) {
      this.kind = kind;
      this.config = config;
   }


   @Override
   public final Object call() {
      // 0 builds the client for the reset URL request and any other value builds the one for the
      // reset request; both return an Observable of one Retrofit instance.
      switch (kind) {
         case 0:
            return ResetRepository.resetUrlClientSource(this.config);
         default:
            return ResetRepository.resetClientSource(this.config);
      }
   }
}
