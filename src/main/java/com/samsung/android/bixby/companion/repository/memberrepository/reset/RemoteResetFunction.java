/*
 * Adapts the remote reset repository to an RxJava Function for flatMap. apply casts its input to a
 * Retrofit client and returns the server call's Observable; kind chooses the call.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.reset;

import io.reactivex.functions.Function;

import retrofit2.Retrofit;

public final class RemoteResetFunction implements Function {
   public final int kind;
   public final ResetRemoteRepositoryContract remoteRepository;

   public RemoteResetFunction(ResetRemoteRepositoryContract remoteRepository, int kind) {
      this.kind = kind;
      this.remoteRepository = remoteRepository;
   }


   @Override
   public final Object apply(Object retrofit) {
      // 0 requests the reset URL; every other value, for example 1, sends the reset request.
      switch (kind) {
         case 0:
            return this.remoteRepository.requestResetUrl((Retrofit) retrofit);
         default:
            return this.remoteRepository.requestReset((Retrofit) retrofit);
      }
   }
}
